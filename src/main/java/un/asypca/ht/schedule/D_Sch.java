/*
 * Describes the SCHEDULE_REFERENCE table for the base class. It registers SCH_COD as the key and
 * SCH_NAM as a column.
 */
package un.asypca.ht.schedule;

import so.hte.FromNowRestriction;
import so.hte.IntervalRestriction;
import so.hte.NowRestriction;

import un.asyref.core.D_AWHTE;

public class D_Sch extends D_AWHTE  {

	public D_Sch() {
		super("SCHEDULE_REFERENCE");
	}

	public void define_CrossImplHTModel() {
	}

	public void defineAWSharedEditor() {

		addKey(C_Sch.SCH_COD);
		addColumn(C_Sch.SCH_NAM);
		// These are the same three restrictions, in the same order, as the priority, audit type
		// and unit descriptors add.
		addRestriction(new FromNowRestriction(this));
		addRestriction(new IntervalRestriction(this));
		addRestriction(new NowRestriction(this));
	}
}
