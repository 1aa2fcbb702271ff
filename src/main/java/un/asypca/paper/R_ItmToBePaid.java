/*
 * Recalculates how much of an item's tax must be paid or refunded. It compares the AMT sibling of
 * the changed field with the item's CUR/TAX/AMT, both read with the OthCurVal key. It writes the
 * absolute difference to FIN/AMT/TBP and a matching label to AST/SIT, recording both as original
 * content. Documents without a transaction are skipped.
 */
package un.asypca.paper;

import java.math.BigDecimal;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;

public class R_ItmToBePaid extends Rule {
    /**
     * Constructor 
     */
    public R_ItmToBePaid() {
        super();
    }


    /**
     * Calculates the amount of the item to be paid or refunded
     */
    public void apply(KernelEvent e) {
        System.out.println("marlo R_ItmToBePaid start");
        DataField d = e.getDataField();
        D_WrkPaper doc = (D_WrkPaper)d.getDocument();
        // Without a document or a running transaction, nothing is recalculated.
        if (doc == null || doc.getTransaction() == null)
            return;

        // The changed field's parent holds the new amount in its AMT element.
        DataSet tax = d.getParent();

        DataField amt = tax.de("AMT");
        BigDecimal assAmt = GlobalConfigUtilities.getBigDecimal(amt, "OthCurVal", BigDecimal.ZERO);
        BigDecimal tbp = GlobalConfigUtilities.getBigDecimal(amt, "OthCurVal", BigDecimal.ZERO);
        System.out.println("marlo R_ItmToBePaid amassAmtt=" + assAmt);

        // The current amount comes from the item's CUR/TAX/AMT, read with the same OthCurVal key
        // and zero default.
        DS_AuditSadItm itm = (DS_AuditSadItm)d.getSubDocument();
        DataField curItm = itm.ds("CUR").ds("TAX").de("AMT");
        BigDecimal curAmt = GlobalConfigUtilities.getBigDecimal(curItm, "OthCurVal", BigDecimal.ZERO);
        System.out.println("marlo R_ItmToBePaid curAmt=" + curAmt);

        // Example: current 100 and new 150 give "to be paid:" and 50; current 150 and new 100 give
        // "to be refunded:" and 50; equal amounts give a blank label and 0. TBP is never negative.
        if (curAmt.compareTo(assAmt) < 0) {
            itm.ds("AST").de("SIT").setString(lng("to be paid:") + "  ");
            tbp = assAmt.subtract(curAmt);

        } else if (assAmt.compareTo(curAmt) < 0) {
            itm.ds("AST").de("SIT").setString(lng("to be refunded:") + "  ");
            tbp = curAmt.subtract(assAmt);
        } else {
            itm.ds("AST").de("SIT").setString("  ");
            tbp = new BigDecimal(0);
        }
        System.out.println("marlo R_ItmToBePaid tbp=" + tbp);
        itm.ds("AST").de("SIT").changeOriginalContent();

        // set content
        itm.ds("FIN").ds("AMT").de("TBP").tryToSetContent(tbp);
        // Both the label and the amount are recorded as original content after being set.
        itm.ds("FIN").ds("AMT").de("TBP").changeOriginalContent();
        System.out.println("marlo R_ItmToBePaid end");
    }
    /**
     * Passes the given English label to IntlObj.createMessage under the un.asypca name.
     */
    private static String lng(String property) {
        return IntlObj.createMessage("un.asypca", property);
    }

}
