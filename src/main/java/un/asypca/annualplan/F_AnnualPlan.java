/*
 * Describes the search window for annual plans. It sets the window sizes and the search fields,
 * which are header values plus the company and team of the ITM rows. It then sets the columns
 * shown, the default sort and the row colors per status, in that order. D_AnnualPlan hands the
 * single static instance to its finder setup.
 */
package un.asypca.annualplan;

import java.awt.Color;
import java.util.Calendar;

import so.i18n.IntlObj;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;

/**
 *  F_AnnualPlan class: define the model of the FinderInfo
 *
 */

public class F_AnnualPlan
	extends
	FinderInfo
	implements
	C_AnnualPlan
{

	private static final long serialVersionUID = 1L;

	/**
	 * Shared finder model for the annual plan
	 */
	public static final F_AnnualPlan finder = new F_AnnualPlan();

	/**
	 *  Define the Finder Model
	 */
	protected void define_FinderModel()
	{

		setDefaultSize(750, 400);

		setDefaultCriteriaSize(500,400);


		setStatusSearching(true);

		// Define the SearchField
		addFinder_SearchFld(ds(IDE).de(DAT) ,lng("Annual plan date"), "so.kernel.core.types.Date", "Date");
		// Adds the plan year as the second search field, preset to the current year.
		addPlanYerSearchFldInternal();
		addFinder_SearchFld(ds(IDE).de(NBR), lng("Annual plan number"), "so.kernel.core.types.Integer");
		addFinder_SearchFld(ds(IDE).de(REF),lng("Reference"),
				"so.kernel.core.types.String", -1);
		// These search fields reach into the ITM rows, using the company and team fields that
		// DS_Itm defines.
		addFinder_SearchFld(ds(ITM).ds(CMP).de(COD), lng("Company code"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds(ITM).ds(CMP).de(NAM), lng("Company name"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds(ITM).ds(TMC).de(COD), lng("Team code"), "so.kernel.core.types.String", -1);
		addFinder_SearchFld(ds(ITM).ds(TMC).de(DSC), lng("Team desc."), "so.kernel.core.types.String", -1);


		// Define the View Field
		addFinder_ViewFld(ds(IDE).de(YEA), lng("Annual plan year"));
		addFinder_ViewFld(ds(IDE).de(NBR), lng("Annual plan number"));
		addFinder_ViewFld(ds(IDE).de(REF), lng("Reference number"));
		addFinder_ViewFld(ds(IDE).de(DAT), lng("Annual plan date"), "Date");

		// Results are sorted by year, then by plan number.
		setDefaultSort(getList(ds(IDE).de(YEA),
								ds(IDE).de(NBR)),
								2);

		defineVisualSkin();

	}

	protected void addPlanYerSearchFldInternal()
	{
		addFinder_SearchFld(
			ds(IDE).de(YEA),
			lng("Annual plan year"),
			"so.kernel.core.types.Integer",
			5);

		// Fetches the year entry just added, by its dotted path "IDE.YEA". This must come after
		// the add call and match the path of ds(IDE).de(YEA).
		FindItemStructure fis = getSearchFldInfo("IDE.YEA").getFindItemStructure();

		Calendar rightNow = Calendar.getInstance();

		// Presets the year criterion to the current calendar year in the default time zone.
		fis.setFirstValue(new Integer(rightNow.get(Calendar.YEAR)));


	}

	/**
	 * Finder Visual Skin definition
	 *
	 */
	protected void defineVisualSkin()
	{
		// Row colors by status run from lightest for Stored, through Submitted, Under review and
		// Approved, to darkest for Rejected, each with black text. Selected rows use navy with
		// yellow text for every status.
		Color STORED_SET = new Color(237, 237, 237);
		Color REGISTERED_SET = new Color(222, 226, 232);
		Color ASSESSED_SET = new Color(210, 218, 232);
		Color ACCEPTED_SET = new Color(197, 207, 226);
		Color ISSUED_SET = new Color(186, 200, 226);
		Color CANCELLED_SET = new Color(159, 178, 215);


		Color LIGHT_VIOLET_SET = new Color(246, 20, 58);
		Color NAVY_BLUE_SET = new Color(57, 74, 105);
		Color LIGHT_VIOLET_SELECTED_SET = new Color(168, 189, 222);
		Color LIGHT_IDEN_CON = new Color(170, 255, 255);
		Color LIGHT_ADM_CON = new Color(255, 255, 191);

		finderResultSetColor(ST_STORED, STORED_SET, Color.black);
		finderResultSetColor(ST_SUBMITTED, REGISTERED_SET, Color.black);
		finderResultSetColor(ST_UNDER_REVIEW, ASSESSED_SET, Color.black);
		finderResultSetColor(ST_APPROVED, ACCEPTED_SET, Color.black);
		finderResultSetColor(ST_REJECTED, CANCELLED_SET, Color.black);




		finderResultSelectedSetColor(ST_STORED, NAVY_BLUE_SET, Color.yellow);
		finderResultSelectedSetColor(ST_SUBMITTED, NAVY_BLUE_SET, Color.yellow);
		finderResultSelectedSetColor(ST_UNDER_REVIEW, NAVY_BLUE_SET, Color.yellow);
		finderResultSelectedSetColor(ST_APPROVED, NAVY_BLUE_SET, Color.yellow);
		finderResultSelectedSetColor(ST_REJECTED, NAVY_BLUE_SET, Color.yellow);

		// White background and grid, with only vertical lines drawn.
		setResultBackground(Color.white);
		setResultGridColor(Color.white);
		setShowGrid(false);
		setShowHorizontalLines(false);
		setShowVerticalLines(true);
		setRowMargin(1);

	}


	private static IntlObj lng(String key)
	{
		// Returns an IntlObj on the "un.asypca" bundle rather than a String, the type the finder
		// label calls here take.
		return new IntlObj("un.asypca", key);
	}



}  // end F_AnnualPlan class
