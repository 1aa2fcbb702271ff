/*
 * Describes the UNIT_REFERENCE table for the base class. It registers UNT_COD as the key and
 * UNT_NAM as a column, followed by the three time-based restrictions.
 */
package un.asypca.ht.unit;

import so.hte.FromNowRestriction;
import so.hte.IntervalRestriction;
import so.hte.NowRestriction;

import un.asyref.core.D_AWHTE;

public class D_Unit extends D_AWHTE  {

	public D_Unit() {
		super("UNIT_REFERENCE");
	}

	public void defineAWSharedEditor() {

		addKey(C_Unit.UNT_COD);
		addColumn(C_Unit.UNT_NAM);
		addRestriction(new FromNowRestriction(this));
		addRestriction(new IntervalRestriction(this));
		addRestriction(new NowRestriction(this));
	}

	public void define_CrossImplHTModel() {
	}

}
