package un.asypca.annualplan;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

/**
 *	DS_Itm class: define the dataModel related to the annualplan-dataform
 *
 */
public class DS_Itm extends KNumberedSubDocument implements C_AnnualPlan
{

	private static final long serialVersionUID = 1L;

	/**
	 * Reference to D_AnnualPlan model
	 */
	private transient D_AnnualPlan doc = null;

	/**
	 * Keeps the parent for R_Init_Item. The field is transient, so it is null after
	 * deserialization and when the no-arg constructor is used.
	 */
	public DS_Itm(D_AnnualPlan doc)
	{
		this();
		this.doc = doc;
	}

	public DS_Itm()
	{
	}


	/**
	 * Definition of the model of data
	 */
	public void define_DataModel()
	{
		// Fields of one ITM row. F_AnnualPlan searches on ITM.CMP and ITM.TMC, so those paths must
		// stay as they are.
		DataSet tmc=seg(TMC);
		tmc.add(COD).setHumanName(lng("Team code"));
		tmc.add(DSC).setHumanName(lng("Team description"));

		DataSet cmp=seg(CMP);
		cmp.add(COD).setHumanName(lng("Company code"));
		cmp.add(NAM).setHumanName(lng("Company name"));

		add(TYP).setHumanName(lng("Type of audit code"));

		add(UNT).setHumanName(lng("Referred unit code"));

		DataSet pla=seg(PLA);
		DataSet dat=pla.seg(DAT);
		dat.add(BEG).setDateType();
		dat.add(END).setDateType();
		dat.add(WKS).setHumanName(lng("Number of weeks"));

		// Labels are set through de() after the date fields are added as date types.
		dat.de(BEG).setHumanName(lng("Begin date"));
		dat.de(END).setHumanName(lng("End date"));

		add(APV);

		add(DR_AUTO_DATA);
	}


	/**
	 * A row counts as empty only when both the team code and the company code are null. Type, unit
	 * and dates are not checked.
	 */
	public boolean isEmpty()
	{
		return (ds(TMC).de(COD).getContent()==null) && (ds(CMP).de(COD).getContent()==null);
	}

	public void define_ClientBusinessRule()
	{
		define_MandatoryDataRule();
		define_ReferenceDataRule();
		define_BusinessRule();
	}

	public void define_MandatoryDataRule(){}
	public void define_ReferenceDataRule(){}

	/**
	 * Definition of the business rules
	 */
	public void define_BusinessRule()
	{
		//Initialize the sub-document
		addRule(new R_Init_Item(doc), KernelEventConstants.SUB_DOCUMENT_INIT);
	}


	/**
	 * To be used to translate internationalized items
	 * @param property
	 * @return The label
	 */
	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asypca", property);
	}
}
