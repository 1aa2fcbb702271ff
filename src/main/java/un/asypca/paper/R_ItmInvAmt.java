/*
 * Checks that an item's deduction amount does not exceed its invoice amount. Both are read as NMU
 * values from the INV and DED segments of the VIT data set above the changed field. A violation
 * raises one verification error on both FCX amounts and both currency codes. Instances come from
 * sharedInstance.
 */
package un.asypca.paper;

import java.math.BigDecimal;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;

public class R_ItmInvAmt extends Rule {

    /**
     * Holds the single instance handed out by sharedInstance.
     */
    private static R_ItmInvAmt sharedInstance = null;
		
		private DataSet data;
    
		private R_ItmInvAmt() {}
		
		private R_ItmInvAmt(DataSet data) {
				this.data = data;
		}
		
    /**
     * The first call creates the instance with its data; every later call returns that same
     * instance and ignores its argument.
     */
    public static final R_ItmInvAmt sharedInstance(DataSet data) {
        if (null == sharedInstance) {
            sharedInstance = new R_ItmInvAmt(data);
        }
        return sharedInstance;
    }
    
    public void apply(KernelEvent e) {
        DataField d = e.getDataField();
        DS_AuditSadItm itm = (DS_AuditSadItm)d.getSubDocument();
        
        // A null sub-document means the field does not belong to an item, so nothing is checked.
        if(itm == null) return;
        
        D_WrkPaper wrk = (D_WrkPaper) d.getDocument();
        
        if (wrk == null) return;

        
				// The field must sit three levels below VIT; for example, VIT/INV/AMT/FCX climbs
				// through AMT and INV to VIT.
				DataSet vit = d.getParent().getParent().getParent();
				DataSet inv = vit.ds("INV");
				DataSet ded = vit.ds("DED");
            
				// Zero is passed as the default for both reads. Example: a deduction of 120
				// against an invoice of 100 compares greater and raises the error; equal amounts
				// pass.
				BigDecimal ded_amt = GlobalConfigUtilities.getBigDecimal(ded.ds("AMT").de("NMU"), "NMU", BigDecimal.ZERO);
				BigDecimal inv_amt = GlobalConfigUtilities.getBigDecimal(inv.ds("AMT").de("NMU"), "NMU", BigDecimal.ZERO);
				
				// Check that the deduction is less than or equal to the item invoice amount.
				if (ded_amt.compareTo(inv_amt) > 0) {
						MessageDestination md = this.getList(
							new MessageDestination[] { (inv.ds("AMT").de("FCX")), (inv.ds("CUR").de("COD")),
																				 (ded.ds("AMT").de("FCX")), (ded.ds("CUR").de("COD")) }
						);
						this.setError(md, this.lng("Item invoice amount must be greater than or equal "+
																			 "to item deductions amount"), md,
													KernelEventConstants.DATA_VERIFY);
				}
    }
    private static String lng(String property) {
        return IntlObj.createMessage("un.asypca", property);
    }
}
