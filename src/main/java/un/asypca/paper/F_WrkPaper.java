/*
 * Sets up the search window for working papers: window and criteria sizes, search criteria, result
 * columns, default sort and row colours by status. A single static instance is shared with
 * D_WrkPaper through define_FinderModel. Criteria and columns refer to the same segment and field
 * paths as the document model. The paper year criterion is preset to the current calendar year.
 */
package un.asypca.paper;

import java.awt.Color;
import java.util.Calendar;

import so.i18n.IntlObj;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;

public class F_WrkPaper extends FinderInfo implements C_WrkPaper {

	private static final long serialVersionUID = 1L;
	
	/**
	 * This shared instance is the one D_WrkPaper passes to define_Finder.
	 */
	public static final F_WrkPaper finder = new F_WrkPaper();
	
	protected void define_FinderModel(){
		setDefaultSize(750,400);
		setDefaultCriteriaSize(500,400);
		setStatusSearching(true);
		// Type names are given as class-name strings. The fourth argument is either a format
		// string such as "N6" or "Date", or an integer. Criteria appear in call order, so the
		// paper year helper places that field between the case date and the paper date.
		addFinder_SearchFld(ds("CSE").ds("IDE").de("YEA"), lng("Case year"), "so.kernel.core.types.Integer");
		addFinder_SearchFld(ds("CSE").ds("IDE").de("SER"), lng("Case serial"), "so.kernel.core.types.String");
		addFinder_SearchFld(ds("CSE").ds("IDE").de("NBR"), lng("Case number"), "so.kernel.core.types.String", "N6");
		addFinder_SearchFld(ds("CSE").ds("IDE").de("DAT"), lng("Case date"), "so.kernel.core.types.Date", "Date");
		addPaperYerSearchFldInternal();
		addFinder_SearchFld(ds("IDE").de("DAT"), lng("Paper date"), "so.kernel.core.types.Date", "Date");
		addFinder_SearchFld(ds("IDE").de("NBR"), lng("Paper number"), "so.kernel.core.types.String", "N6");
		addFinder_SearchFld(ds("ADT").ds("TYP").de("COD"), lng("Audit type"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds("ADT").ds("UNT").de("COD"), lng("Referred unit"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds("ADT").ds("CAT").de("COD"), lng("Category"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds("CMP").de("COD"), lng("Company code"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds("CMP").de("NAM"), lng("Company name"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("USR"), lng("Auditor"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds("IDE").de("STA"), lng("Audit status"), "so.kernel.core.types.String", -1);
		addFinder_ViewFld(ds("CSE").ds("IDE").de("YEA"), lng("Case year"));
		addFinder_ViewFld(ds("CSE").ds("IDE").de("SER"), lng("Case serial"));
		addFinder_ViewFld(ds("CSE").ds("IDE").de("NBR"), lng("Case number"));
		addFinder_ViewFld(ds("CSE").ds("IDE").de("DAT"), lng("Case date"), "Date");
		addFinder_ViewFld(ds("IDE").de("NBR"), lng("Paper number"));
		addFinder_ViewFld(ds("IDE").de("DAT"), lng("Paper date"), "Date");
		addFinder_ViewFld(ds("ADT").ds("TYP").de("COD"), lng("Type"));
		addFinder_ViewFld(ds("ADT").ds("UNT").de("COD"), lng("Unit"));
		addFinder_ViewFld(ds("ADT").ds("CAT").de("COD"), lng("Category"));
		addFinder_ViewFld(ds("CMP").de("COD"), lng("Company code"));
		addFinder_ViewFld(ds("CMP").de("NAM"), lng("Company name"));
		addFinder_ViewFld(ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("USR"), lng("Auditor"));
		addFinder_ViewFld(ds("IDE").de("STA"), lng("Audit status"));
		// Results sort by paper date, then paper number, when the user has not chosen another
		// order.
		setDefaultSort(getList(ds("IDE").de("DAT"), ds("IDE").de("NBR")), 2);
		defineVisualSkin();
	}
	
	/**
	 * Maps each status text to a background and foreground colour for result rows. Only the six
	 * statuses listed here get a colour from this method.
	 */
	protected void defineVisualSkin(){
		Color ctn = new Color(237,237,237); // light-grey
		Color fbk = new Color(162,192,238); // light-blue
		Color amz = new Color(218,244,205); // light-green
		Color apv = new Color(197,207,226); // azure
		Color asy = new Color(186,200,226); // azure-light
		Color cnc = new Color(249,213,213); // red
		Color fts = new Color(219,246,221);
		Color ifs = new Color(161,249,167);
		Color sel = new Color(57, 74, 105); // dark-blue
		Color scb = new Color(246,20,58); // red
		Color neg = new Color(168,189,222); // petrol-blue
		Color ocze = new Color(170,255,255);
		Color ocza = new Color(255,255,191);
		
		finderResultSetColor("Stored", ctn, Color.black);
		finderResultSetColor("Submitted", fbk, Color.black);
		finderResultSetColor("Under review", amz, Color.black);
		finderResultSetColor("Approved", apv, Color.black);
		finderResultSetColor("Reviewed", neg, Color.black);
		finderResultSetColor("Rejected", cnc, Color.black);
		
		// Selected rows share one dark-blue background and yellow text for all six statuses, so
		// selection looks the same whatever the status.
		finderResultSelectedSetColor("Stored", sel, Color.yellow);
		finderResultSelectedSetColor("Submitted", sel, Color.yellow);
		finderResultSelectedSetColor("Under review", sel, Color.yellow);
		finderResultSelectedSetColor("Approved", sel, Color.yellow);
		finderResultSelectedSetColor("Reviewed", sel, Color.yellow);
		finderResultSelectedSetColor("Rejected", sel, Color.yellow);
		
		// With the grid turned off and horizontal lines hidden, only vertical lines separate
		// result columns.
		setResultBackground(Color.white);
		setResultGridColor(Color.white);
		setShowGrid(false);
		setShowHorizontalLines(false);
		setShowVerticalLines(true);
		setRowMargin(1);
	}
	
	/**
	 * The field must be registered before getSearchFldInfo looks it up by the dotted key
	 * "IDE.YEA". That key has to match the IDE and YEA path passed to addFinder_SearchFld.
	 */
	protected void addPaperYerSearchFldInternal(){
		addFinder_SearchFld(ds("IDE").de("YEA"), lng("Paper year"), "so.kernel.core.types.Integer", 5);
		FindItemStructure fis = getSearchFldInfo("IDE.YEA").getFindItemStructure();
		Calendar rightNow = Calendar.getInstance();
		// default the paper year criterion to the current year
		fis.setFirstValue(new Integer(rightNow.get(Calendar.YEAR)));
	}
	
	/**
	 * Wraps the text in a new IntlObj under the "un.asypca" bundle, which is the form the finder
	 * label parameters take here.
	 */
	private static IntlObj lng(String str){
		return new IntlObj("un.asypca",str);
	}
}
