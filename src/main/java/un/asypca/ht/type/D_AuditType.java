/*
 * Describes the AUDIT_TYPE reference table for the base class. It registers AUD_COD as the key and
 * AUD_NAM as a column, then attaches the from-now, interval and now restrictions in that order.
 */
package un.asypca.ht.type;

import so.hte.FromNowRestriction;
import so.hte.IntervalRestriction;
import so.hte.NowRestriction;

import un.asyref.core.D_AWHTE;

public class D_AuditType extends D_AWHTE  {

	public D_AuditType() {
		super("AUDIT_TYPE");

	}

	public void define_CrossImplHTModel() {
	}
	public void defineAWSharedEditor() {

		addKey(C_AuditType.AUD_COD);
		addColumn(C_AuditType.AUD_NAM);
		addRestriction(new FromNowRestriction(this));
		addRestriction(new IntervalRestriction(this));
		addRestriction(new NowRestriction(this));

	}

}
