/*
 * Disables a DS_CasePayments dataset when one arrives as the event's data; any other data is left
 * alone, and doc is never read.
 */
package un.asypca.casefile;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_Init_CasePayments extends Rule implements C_Case
{
	private D_Case doc;

	public R_Init_CasePayments (D_Case doc)
	{
		this.doc = doc;
	}
	public void apply(KernelEvent e) 
	{
		if (e.getData() instanceof DS_CasePayments) 
		{
			DS_CasePayments itm = (DS_CasePayments) e.getData();

			itm.setEnabled(false);
		}
	}
}
