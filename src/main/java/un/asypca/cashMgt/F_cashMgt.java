/*
 * Configures the search window for cash receipts. It sets search criteria on office code, receipt
 * year, serial, number and date, and on account reference and holder. It also sets the result
 * columns, a default sort by office then date, and the row colors for the "Paid" state. D_cashMgt
 * uses the single shared instance held in finder.
 */
package un.asypca.cashMgt;

import java.awt.Color;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

/**
 * Finder Information for Cash Management
 *
 */
public class F_cashMgt extends FinderInfo
{

    /**
     * A single shared instance, handed to D_cashMgt.define_FinderModel.
     */
    public final static F_cashMgt finder = new F_cashMgt();

    /**
     * Finder during operation
     */
    protected void define_FinderModel()
    {
        setDefaultSize(900, 500);
        setDefaultCriteriaSize(600, 500);
        
        // Customs office code
        addFinder_SearchFld(ds(C_cashMgt.IDE).de(C_cashMgt.COD), lng("Customs Office Code"), "so.kernel.core.types.String");
        
        // Receipt Reference
        addFinder_SearchFld(ds(C_cashMgt.IDE).de(C_cashMgt.YEA), lng("Receipt Year"), "so.kernel.core.types.Integer");
        // Only the serial criterion passes the extra -1 argument.
        addFinder_SearchFld(ds(C_cashMgt.IDE).de(C_cashMgt.SER), lng("Receipt Serial"), "so.kernel.core.types.Char", -1);
        addFinder_SearchFld(ds(C_cashMgt.IDE).de(C_cashMgt.NBR), lng("Receipt Number"), "so.kernel.core.types.Integer");
        // Date fields take an extra "Date" argument, both here and in the matching result column
        // below.
        addFinder_SearchFld(de(C_cashMgt.DAT), lng("Receipt Date"), "so.kernel.core.types.Date", "Date");

        // Account reference
        addFinder_SearchFld(ds(C_cashMgt.CRE).de(C_cashMgt.COD), lng("Account Reference"), "so.kernel.core.types.String");
        addFinder_SearchFld(ds(C_cashMgt.CRE).de(C_cashMgt.HOL), lng("Account Holder Code"), "so.kernel.core.types.String");

        
        // Initiate the view fields
        addFinder_ViewFld(ds(C_cashMgt.IDE).de(C_cashMgt.COD), lng("Customs Office Code"));
        addFinder_ViewFld(ds(C_cashMgt.IDE).de(C_cashMgt.YEA), lng("Receipt Year"));
        addFinder_ViewFld(ds(C_cashMgt.IDE).de(C_cashMgt.SER), lng("Receipt Serial"));
        addFinder_ViewFld(ds(C_cashMgt.IDE).de(C_cashMgt.NBR), lng("Receipt Number"));
        addFinder_ViewFld(de(C_cashMgt.DAT), lng("Receipt Date"), "Date");
        addFinder_ViewFld(ds(C_cashMgt.CMP).de(C_cashMgt.COD), lng("Company code"));
        addFinder_ViewFld(ds(C_cashMgt.CMP).de(C_cashMgt.NAM), lng("Company name"));
        addFinder_ViewFld(ds(C_cashMgt.AMT).de(C_cashMgt.TOT), lng("Amount Paid"), "NMU");

        // The list gives office code first and receipt date second; the 2 is passed along with
        // that two-field list.
        setDefaultSort(getList(ds(C_cashMgt.IDE).de(C_cashMgt.COD), de(C_cashMgt.DAT)), 2);

        // Result Colors
        Color palegray     = new Color(238, 238, 238);
        Color gray         = new Color(187, 187, 187);
        Color petrolblue   = new Color(168, 189, 222);
        Color navyblue     = new Color(0, 102, 153);
        Color lightblue    = new Color(153, 204, 255);
        Color cyan         = new Color(170, 255, 255);
        Color yellow       = new Color(255, 255, 191);
        Color gold         = new Color(239, 182, 190);
        Color lightmagenta = new Color(207, 255, 159);
        Color pink         = new Color(255,   0,   0);
        Color graywhite    = new Color( 99,  77,  77);

        // Rows in the "Paid" state (the value of C_cashMgt.ST_PAID) get palegray with black;
        // selected rows get petrolblue with palegray.
        finderResultSetColor("Paid", palegray, Color.black);
        finderResultSelectedSetColor("Paid", petrolblue, palegray);

        setResultBackground(Color.white);
        setResultGridColor(Color.white);
        setShowGrid(false);
        setShowHorizontalLines(false);
        setShowVerticalLines(true);
        setRowMargin(1);
    }

    /**
     * Allows the finder window to be maximized
     */
    @Override
    public boolean isMaximizable()
    {
       // Returning true lets the finder window be maximized.
       return true;
    }

    static public String lng(String s)
    {
        return IntlObj.createMessage("un.asypca", s);
    }
}
