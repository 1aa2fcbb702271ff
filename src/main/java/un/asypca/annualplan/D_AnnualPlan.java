/*
 * Builds the annual plan document from several parts. These are a header (IDE), the plan dates
 * (PLA), and a TMP segment whose company, team, type, unit, dates and APV mirror one DS_Itm row.
 * The numbered ITM rows follow, then a BEN segment with the NEB and ANA lists beside it. Rules
 * reach fields by the same keys define_DataModel used, so a key renamed in one place must change
 * in the other. The working date WDE links the parts: R_Init_Document fills it, its verify rules
 * tie both historized lookups to it, and both company finders filter by it.
 */
package un.asypca.annualplan;

import static un.asypca.annualplan.C_AnnualPlan.*;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_DataMandatory;

import un.asypca.annualplan.benford.DS_Ben;
import un.asypca.annualplan.benford.DS_analysis;
import un.asypca.annualplan.benford.R_FillCommCode;
import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.core.rules.KR_NumberedSubDocumentManager;
import un.kernel.util.AWClientTranslator;

/**
 *	D_AnnualPlan class: define the dataModel related to the annualplan-dataform
 *
 */
public class D_AnnualPlan extends KDocument
{
    private static final long serialVersionUID = 1;
	public D_AnnualPlan()
    {
		super("Annual Plan");
    }


	/**
	 * Definition of the model of data
	 */
	public void define_DataModel()
	{
		key(INSTANCE_ID);

		add(WDE);
		add(TMZ);

		DataSet ide=seg(IDE);
		ide.add(YEA);
		ide.add(SER);
		ide.add(NBR);
		ide.add(DAT).setDateType();
		ide.add(REF);

		DataSet pla=seg(PLA);
		DataSet dat=pla.seg(DAT);
		dat.add(BEG).setDateType();
		dat.add(END).setDateType();

		DataSet tmp=seg(TMP);
		DataSet cmp=tmp.seg(CMP);
		cmp.add(COD);
		cmp.add(NAM);
		DataSet tmc=tmp.seg(TMC);
		tmc.add(COD);
		tmc.add(DSC);
		DataSet typ=tmp.seg(TYP);
		typ.add(COD);
		typ.add(DSC);
		DataSet unt=tmp.seg(UNT);
		unt.add(COD);
		unt.add(NAM);
		DataSet tmp_dat=tmp.seg(DAT);
		tmp_dat.add(BEG).setDateType();
		tmp_dat.add(END).setDateType();
		tmp_dat.add(WKS);

		tmp.add(APV);

		tmp.add(UPD_LINE);
		// Each ITM row is a DS_Itm that holds this document, which its R_Init_Item receives on
		// SUB_DOCUMENT_INIT.
		numberedItm(ITM,  new DS_Itm(this));

		add(HS1);
		add(HS2);

		DataSet ben=seg(BEN);
		DataSet ben_dat=ben.seg(DAT);
		ben_dat.add(BEG);
		ben_dat.add(END);
		ben.seg(CMP).add(COD);
		ben.ds(CMP).add(NAM);
		ben.add(HSC);
		ben.add(NB2);
		ben.add(OPT);
		ben.add(INV);
		ben.add(TIN);

		// NEB and ANA are numbered lists at document level, not under BEN, each built with this
		// document.
		numberedItm(NEB,  new DS_Ben(this));

		numberedItm(ANA,  new DS_analysis(this));

		ben.add(MAD);

		ben.seg(TMP).add(INV);
		ben.ds(TMP).add(IMG);
		ben.ds(TMP).add(TIT);
		ben.ds(TMP).add(TAB);
		ben.ds(TMP).add(LNK);
		
		//Ensure correct language versions
		AWClientTranslator.setLocale(this);
	}


	/**
	 * Definition of the finder model
	 */

	public void define_FinderModel()
	{
		// Every document uses the one static F_AnnualPlan.finder.
		define_Finder(F_AnnualPlan.finder);
	}

	public void define_ReferenceModel(){}


	/**
	 * Registers both historized tables; the table names must match those passed to the set-date
	 * and connector rules in define_ClientBusinessRule.
	 */
	public void define_CrossImplHTModel()
	{
		defineHistorizedTable(AUDIT_TYPE_TAB, AUDIT_TYPE_EVENT);
		defineHistorizedTable(UNIT_REFERENCE_TAB, UNIT_REFERENCE_EVENT);
	}


	public void define_ClientBusinessRule()
	{
		define_MandatoryDataRule();
		define_ReferenceDataRule();
		define_AttachedFinderRule(); 
		// R_Init_Document runs on DOCUMENT_INIT to set the year, the working date and which fields
		// are editable.
		addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
		
		// Verifying WDE ties the audit type table to the working date through a set-date rule.
		de(WDE).addRule(
	               KR_HTSetDateFactory.getSetDateRule(this, AUDIT_TYPE_TAB, new DataField()),
	               KernelEventConstants.DATA_VERIFY);
		
	
		
		// Verifying a type code looks it up in AUDIT_TYPE_TAB by AUD_COD and writes the AUD_NAM
		// column into TMP.TYP.DSC. The description is then disabled, so only this lookup fills it.
		ds(TMP).ds(TYP).de(COD).addRule(
				KR_HTConnectorFactory.getHTConnectorRule(this, AUDIT_TYPE_TAB, 0, AUD_COD, new Data[]{ds(TMP).ds(TYP).de(DSC)},new String[] {AUD_NAM}),
               KernelEventConstants.DATA_VERIFY);
		
		ds(TMP).ds(TYP).de(DSC).setEnabled(false);
		
		
		de(WDE).addRule(
	               KR_HTSetDateFactory.getSetDateRule(this, UNIT_REFERENCE_TAB, new DataField()),
	               KernelEventConstants.DATA_VERIFY);
		
		// Same pattern for units: UNT_COD keys UNIT_REFERENCE_TAB, and UNT_NAM fills TMP.UNT.NAM,
		// which is disabled.
		ds(TMP).ds(UNT).de(COD).addRule(
				KR_HTConnectorFactory.getHTConnectorRule(this, UNIT_REFERENCE_TAB, 0, UNT_COD, new Data[]{ds(TMP).ds(UNT).de(NAM)},new String[] {UNT_NAM}),
               KernelEventConstants.DATA_VERIFY);
		
		ds(TMP).ds(UNT).de(NAM).setEnabled(false);
	}


	public void define_MultiItemManagementRule()
	{
		// A single manager object over ITM is registered for both the add and the delete action
		// codes.
		KR_NumberedSubDocumentManager rule=new KR_NumberedSubDocumentManager(ds(ITM), ACT_ITM_NEW, ACT_ITM_DEL);
		addRule(rule, ACT_ITM_NEW);
		addRule(rule, ACT_ITM_DEL);
	}


	public void define_MandatoryDataRule()
	{
		// Plan begin, plan end and reference are mandatory on DATA_VERIFY, checked by one shared
		// rule instance; the TMP dates and the item fields get no such check here.
		ds(PLA).ds(DAT).de(BEG).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		ds(PLA).ds(DAT).de(END).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		ds(IDE).de(REF).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
	}


	public void define_ReferenceDataRule()
	{
	}

	public void define_AttachedFinderRule()
	{
		// The company finders on TMP and on BEN both get R_Init_Finder_Historized with WDE, so
		// their date criteria start from the working date. The team finder gets no such rule.
		ds(TMP).ds(CMP).de(COD).setAttachedFinder("Cmp", "code",
			lng("Company"));
		ds(TMP).ds(CMP).de(COD).getAttachedFinder().addRule(new R_Init_Finder_Historized(de(WDE))); 
		
		ds(TMP).ds(TMC).de(COD).setAttachedFinder("Team", "code", lng("Team"));
		
		
		ds(BEN).ds(CMP).de(COD).setAttachedFinder("Cmp", "code",
				lng("Company"));
		ds(BEN).ds(CMP).de(COD).getAttachedFinder().addRule(new R_Init_Finder_Historized(de(WDE)));
		
		DataSet ds_ben = ds(BEN);
		ds_ben.de(HSC).setLinkedField(true);
		
		// Changing HS1 or HS2 fires a separate R_FillCommCode instance.
		de(HS1).addRule(new R_FillCommCode(), KernelEventConstants.DATA_CHANGED);
		de(HS2).addRule(new R_FillCommCode(), KernelEventConstants.DATA_CHANGED);


	}



	/**
	 * To be used to translate internationalized items
	 * @param property
	 * @return The label
	 */
	private static String lng(String property)
	{
		// Returns the translated String from the "un.asypca" bundle, whereas F_AnnualPlan's lng
		// returns an IntlObj.
		return IntlObj.createMessage("un.asypca", property);
	}

}
