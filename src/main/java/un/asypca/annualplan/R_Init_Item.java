/*
 * Disables an item sub-document when the event carries a DS_Itm; any other event data is left
 * untouched.
 */
package un.asypca.annualplan;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class  R_Init_Item  extends Rule  implements C_AnnualPlan {
	private D_AnnualPlan doc;
	public R_Init_Item(D_AnnualPlan doc) {
		this.doc=doc;
	}
	public void apply(KernelEvent e) {
		
		if(e.getData() instanceof DS_Itm) {
			DS_Itm itm=(DS_Itm) e.getData();
			itm.setEnabled(false);
		}
	}

}
