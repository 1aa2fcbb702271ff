/*
 * Configures the Teams finder as one shared instance with a single search criterion on team code.
 * It shows code and description as result columns, sorted by code, and colours rows in the
 * Validated state.
 */
package un.asypca.teams;

import java.awt.Color;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Teams extends FinderInfo {

	/**
	 * D_Teams.define_FinderModel refers to this instance, so every Teams document shares one
	 * finder configuration.
	 */
	public static final F_Teams finder = new F_Teams();

	protected void define_FinderModel() {

		// Size
		setDefaultSize(750, 400);
		setDefaultCriteriaSize(500, 400);

		// Criteria
		addFinder_SearchFld(de(C_Teams.COD), lng("Team code"), "so.kernel.core.types.String", "UX17");

		// Result
		addFinder_ViewFld(de(C_Teams.COD), lng("Team code"));
		addFinder_ViewFld(de(C_Teams.DSC), lng("Team description"));

		// Sort
		setDefaultSort(getList(de(C_Teams.COD), de(C_Teams.COD)), 2);

		// Coluors
        Color paleGray = new Color(238, 238, 238);
        Color petrolBlue = new Color(168, 189, 222);
		// Only rows whose state is ST_VALIDATED get these colours, so other states keep the
		// defaults.
		finderResultSetColor(C_Teams.ST_VALIDATED, paleGray, Color.black);
		finderResultSelectedSetColor(C_Teams.ST_VALIDATED, petrolBlue, paleGray);

		setResultBackground(Color.white);
		setResultGridColor(Color.white);
		// The grid colour matches the white background, and only vertical lines are turned on.
		setShowGrid(false);
		setShowHorizontalLines(false);
		setShowVerticalLines(true);
		setRowMargin(1);

	}
	
	private static String lng(String property) {
		return IntlObj.createMessage("un.asypca", property);
	}
}
