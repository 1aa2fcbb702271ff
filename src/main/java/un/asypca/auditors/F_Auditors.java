/*
 * Finder layout for auditors: four search fields, seven result columns sorted by team and then
 * username, and row colours chosen by auditor status.
 */
package un.asypca.auditors;

import java.awt.Color;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Auditors extends FinderInfo implements C_Auditors  {

	/**
	 * A single shared instance, which D_Auditors passes to define_Finder.
	 */
	public static final F_Auditors    finder  = new F_Auditors() ;
	@Override
	protected void define_FinderModel() {
		
		
		setDefaultSize(750, 400); 
		setDefaultCriteriaSize(500, 400);
		
		addFinder_SearchFld(de(COD), lng("Auditor's username"), "so.kernel.core.types.String");
		// The team-code search field alone carries the extra "UX17" argument.
		addFinder_SearchFld(de(TMC), lng("Team code"), "so.kernel.core.types.String", "UX17");
		addFinder_SearchFld(de(NAM), lng("Full name"), "so.kernel.core.types.String");
		addFinder_SearchFld(de(LOC), lng("Location"), "so.kernel.core.types.String");
		
		
		addFinder_ViewFld(de(COD), lng("Auditor's username")); 
		addFinder_ViewFld(de(TMC), lng("Team code")); 
		addFinder_ViewFld(de(NAM), lng("Full name")); 
		addFinder_ViewFld(de(LOC), lng("Location")); 
		addFinder_ViewFld(de(SUP), lng("Supervisor")); 
		addFinder_ViewFld(de(CHF), lng("Lead Auditor"));
		addFinder_ViewFld(de(WLD), lng("Work load")); 
		
		// Sorts by TMC and then COD; the 2 matches the number of sort fields.
		setDefaultSort(getList(de(TMC), de(COD)), 2);
		
		
		// RGB colours for status rows; the variable names do not describe the values.
		Color notSoPaleGray = new Color(246, 20, 58);
		Color petrolBlue = new Color(54, 88, 142);
		Color GreenBlue = new Color(170, 255, 255);
		
		// Suspended rows get a red background with white text and active rows a light cyan one
		// with black text; both use petrol blue when selected.
		finderResultSetColor(ST_SUSPENDED,notSoPaleGray,Color.white);
		finderResultSetColor(ST_ACTIVE,GreenBlue,Color.black);
		finderResultSelectedSetColor(ST_SUSPENDED,petrolBlue,Color.white);
		finderResultSelectedSetColor(ST_ACTIVE,petrolBlue,Color.yellow);
		
 		setResultBackground(Color.white);
 		setResultGridColor(Color.white);
 		setShowGrid(false);
 		setShowHorizontalLines(false);
 		setShowVerticalLines(true);
 		setRowMargin(1);
	}

	   /**
	    * Returns a lazy IntlObj rather than a resolved String, as the finder API takes it.
	    */
	   private static IntlObj lng(String key) {
		      return new IntlObj("un.asypca", key);
		   }
}
