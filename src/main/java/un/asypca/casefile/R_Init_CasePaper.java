/*
 * Enables a DS_CasePaper dataset when one arrives as the event's data; any other data is left
 * alone, and doc is never read.
 */
package un.asypca.casefile;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_Init_CasePaper extends Rule implements C_Case
{
	private D_Case doc;

	public R_Init_CasePaper (D_Case doc)
	{
		this.doc = doc;
	}
	public void apply(KernelEvent e) 
	{
		if (e.getData() instanceof DS_CasePaper) 
		{
			DS_CasePaper itm = (DS_CasePaper) e.getData();

			itm.setEnabled(true);
		}
	}
}
