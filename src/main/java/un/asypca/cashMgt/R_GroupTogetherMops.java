/*
 * Keeps the means-of-payment rows of the MOP subset packed together without gaps. When the changed
 * row has become empty, the rows after it slide up one place each until an empty row is met. When
 * the changed row is filled and an earlier row is empty, its values move into the first such
 * earlier row. apply only runs the regrouping when there is a document, no import is under way,
 * the field is enabled and no regrouping is already running on that document; groupTogether does
 * the moving.
 */
package un.asypca.cashMgt;

import so.kernel.core.EventStack;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

//--------------------------------------------------------------------------------------------------------
/**
 * Private Rule : Group together the means of payment in a logical sequence
 */
public class R_GroupTogetherMops extends Rule{
    /******************************************************************************************************/
    /*                                         RULE RELATED METHODS                                       */
    /******************************************************************************************************/
    public synchronized void apply(KernelEvent e){
        D_cashMgt doc = (D_cashMgt)e.getDataField().getDocument();

        // The alreadyGroupingMops flag is shared on the document, so field writes made while
        // regrouping cannot start a second, nested regrouping of the same rows.
        if (doc == null
            || doc.alreadyGroupingMops == true
            || EventStack.isImporting()
            || e.getDataField().isEnabled() == false) return;

        try{
            // The flag is set before regrouping and cleared in finally, so an exception inside
            // groupTogether cannot leave regrouping switched off for this document.
            doc.alreadyGroupingMops = true ;
            groupTogether(e, doc);
        }finally{
            doc.alreadyGroupingMops = false ;
        }
    }
    //--------------------------------------------------------------------------------------------------------
    public void groupTogether(KernelEvent e, D_cashMgt doc){
        DS_cashMop subdoc = (DS_cashMop)e.getDataField().getSubDocument();

        // Only fields that belong to a MOP row have a sub-document; for any other field there is
        // nothing to regroup.
        if(subdoc == null) return ;
        
        // The rank of the changed row is the start position when shifting up; the hole search
        // below is bounded by the rank instead.
        int rnk = subdoc.getRankOfDocument(); 

        // IS IT THE LAST MOP AND DOES THIS MOP HAVE NULL VALUES ?
        if( subdoc.de("COD").getString("").equals("") && subdoc.de("REF").getString("").equals("") &&
            subdoc.de("BNK").getString("").equals("") && subdoc.de("AMT").getDouble(0)==0 ){
            // An empty row is one whose COD, REF and BNK are empty and whose AMT is zero; NAM is
            // not part of the test.
            KNumberedSubDataSet  mop_sds = (KNumberedSubDataSet)doc.ds("MOP");
            DS_cashMop mop;
            DS_cashMop nxt_mop;

            // Each pass copies the next row's values into the current row and clears the next row,
            // so the later rows slide up one place, one row per pass.
            for(int i=rnk ; i<mop_sds.countDocuments() ;i++){
                mop     = (DS_cashMop)mop_sds.getDocument(i);
                nxt_mop = (DS_cashMop)mop_sds.getDocument(i+1);

                String mopCod = nxt_mop.de("COD").getString("");
                String mopNam = nxt_mop.de("NAM").getString("");
                String mopRef = nxt_mop.de("REF").getString("");
                String mopBnk = nxt_mop.de("BNK").getString("");
                double amt    = nxt_mop.de("AMT").getDouble(0);

                // Unlike the outer test, these values are trimmed, so a code, reference or bank of
                // spaces only also counts as empty and ends the shift.
                if(    "".equals(mopCod.trim())
                    && "".equals(mopRef.trim())
                    && "".equals(mopBnk.trim()) && amt==0 ) break; // the end of the sequence is reached, no need to go further...

                // The next row's values are already held in locals, so clearing it first loses
                // nothing.
                nxt_mop.de("COD").setString("");
                nxt_mop.de("NAM").setString("");
                nxt_mop.de("REF").setString("");
                nxt_mop.de("BNK").setString("");
                nxt_mop.de("AMT").setDouble(0);
                nxt_mop.changeOriginalContent();

                mop.de("COD").setString(mopCod);
                mop.de("NAM").setString(mopNam);
                mop.de("REF").setString(mopRef);
                mop.de("BNK").setString(mopBnk);
                mop.de("AMT").setDouble(amt);
                mop.changeOriginalContent();
            }
        }else{ // NO IT IS NOT THE LAST MOP, LET'S SEE IF IT CAN BE DISPLACED UP...

            // A POSSIBLE SCENARIO IS : MOP1, MOP2 AND MOP3 DEFINED AND USER DELETE MOP1

            if(!subdoc.de("COD").getString("").equals("") && subdoc.de("AMT").getDouble(0)!=0){

                // This branch needs a filled row: COD present and AMT non-zero.
                KNumberedSubDataSet mop_sds = (KNumberedSubDataSet)doc.ds("MOP");

                // Only rows ranked before the changed row are searched, so a row is only ever
                // moved upward.
                for (int i=1; i<=mop_sds.countDocuments() && i<subdoc.getRankOfDocument(); i++){ // THROUGH MOPS PRESENT SO FAR
                    DS_cashMop mop = (DS_cashMop)mop_sds.at(i);
                    // The first empty earlier row is the hole that the changed row moves into.
                    if(mop.de("COD").getString("").equals("") && mop.de("REF").getString("").equals("") &&
                       mop.de("BNK").getString("").equals("") && mop.de("AMT").getDouble(0)==0 ){ // THERE IS A HOLE SOMEWHERE

                        // The values are saved before the changed row is cleared, because clearing
                        // would otherwise lose them.
                        String mopCod = subdoc.de("COD").getString("");
                        String mopNam = subdoc.de("NAM").getString("");
                        String mopRef = subdoc.de("REF").getString("");
                        String mopBnk = subdoc.de("BNK").getString("");
                        double amt    = subdoc.de("AMT").getDouble(0);

                        subdoc.de("COD").setString("");
                        subdoc.de("NAM").setString("");
                        subdoc.de("REF").setString("");
                        subdoc.de("BNK").setString("");
                        subdoc.de("AMT").setDouble(0);
                        subdoc.changeOriginalContent();

                        mop.de("COD").setString(mopCod);
                        mop.de("NAM").setString(mopNam);
                        mop.de("REF").setString(mopRef);
                        mop.de("BNK").setString(mopBnk);
                        mop.de("AMT").setDouble(amt);
                        mop.changeOriginalContent();

                        // Stopping at the first hole moves the row once, into the earliest free
                        // place.
                        break;
                    }
                }
            }
        }
    }
}
