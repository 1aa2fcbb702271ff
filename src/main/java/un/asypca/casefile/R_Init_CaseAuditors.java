/*
 * Disables a DS_CaseAuditors dataset when one arrives as the event's data; any other data is left
 * alone, and doc is never read.
 */
package un.asypca.casefile;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_Init_CaseAuditors extends Rule implements C_Case
{
	private D_Case doc;

	public R_Init_CaseAuditors (D_Case doc)
	{
		this.doc = doc;
	}
	public void apply(KernelEvent e) 
	{
		if (e.getData() instanceof DS_CaseAuditors) 
		{
			DS_CaseAuditors itm = (DS_CaseAuditors) e.getData();

			itm.setEnabled(false);
		}
	}
}
