/*
 * Recounts the payments held in the MOP subset each time a triggering field event arrives and
 * stores that count in IDE TOT MOP. The count is rebuilt from zero on every call, so deleted or
 * emptied rows are never counted twice.
 */
package un.asypca.cashMgt;

import so.kernel.core.DataField;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

//---------------------------------------------------------------------------------------------------------
/**
 * Set means of payment counter
 */
public class R_UpdateNbrOfMops extends Rule{
    @Override
    public void apply(KernelEvent e){
        DataField d = e.getDataField();
        D_cashMgt doc = (D_cashMgt)d.getDocument();

        if (doc==null) return;

        //================ NUMBER OF MOPS =========================
        KNumberedSubDataSet mop_sds = (KNumberedSubDataSet)doc.ds("MOP");

        DS_cashMop mop;
        int counter = 0;
        for(int i=1; i<=mop_sds.countDocuments() ;i++){
            mop = (DS_cashMop)mop_sds.at(i);
            // A row counts only if it has both a code and a non-zero amount; REF and BNK are
            // ignored. Rows (code, 100), (code, 0) and (empty, 50) give 1.
            if(!mop.de("COD").getString("").equals("") && mop.de("AMT").getDouble(0)!=0) counter++;
        }

        doc.ds("IDE").ds("TOT").de("MOP").setInteger(counter);

        doc.ds("IDE").ds("TOT").de("MOP").changeOriginalContent();
    }
}
