/*
 * Numbered sub-document holding a single BEN segment of four fields; its rule hooks are empty, so
 * define_ClientBusinessRule only calls the mandatory, reference and business steps in that order.
 */
package un.asypca.annualplan.benford;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;

import un.asypca.annualplan.C_AnnualPlan;
import un.asypca.annualplan.D_AnnualPlan;

public class DS_Ben extends KNumberedSubDocument implements C_AnnualPlan {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so the parent document link is not serialized, and it stays null when the
	 * no-argument constructor is used.
	 */
	private transient D_AnnualPlan doc = null;
	
	public DS_Ben(D_AnnualPlan doc) {
		this();
		this.doc=doc;
	}
	public DS_Ben() {}
	
	public void define_DataModel() {
		DataSet ben = seg("BEN");

		ben.add("NBR");
		ben.add("COD");
		ben.add("ITM");
		ben.add("DSC");
	}
	
	/**
	 * Reports empty only when the COD field has no content; the other fields are not consulted.
	 */
	public boolean isEmpty() {
		return ((ds("BEN").de("COD").getContent()==null) && (ds("BEN").de("COD").getContent()==null));
	}

	
	
	public void define_ClientBusinessRule() {
		define_MandatoryDataRule();
		define_ReferenceDataRule();
		define_BusinessRule();
	}
	
	public void define_MandatoryDataRule() {}
	public void define_ReferenceDataRule() {}
	public void define_BusinessRule() {}
}
