/*
 * Numbered sub-document with one ANA segment of seven fields, one row per analysed entry.
 */
package un.asypca.annualplan.benford;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;

import un.asypca.annualplan.C_AnnualPlan;
import un.asypca.annualplan.D_AnnualPlan;

public class DS_analysis extends KNumberedSubDocument implements C_AnnualPlan {
	
	private static final long serialVersionUID = 1L;
	private transient D_AnnualPlan doc = null;
	
	/**
	 * Only the parent link is stored; the segment itself is built in define_DataModel.
	 */
	public DS_analysis(D_AnnualPlan doc){
		this.doc=doc;
	}
	
	public void define_DataModel() {
		DataSet ana = seg("ANA");

		ana.add("DIG");
		ana.add("CNT");
		ana.add("ACT");
		ana.add("BEN");
		ana.add("UPR");
		ana.add("DIF");
		ana.add("ZST");
	}
	
	/**
	 * Never reports empty, so every instance is treated as holding data.
	 */
	public boolean isEmpty() {
		return false;
	}
}
