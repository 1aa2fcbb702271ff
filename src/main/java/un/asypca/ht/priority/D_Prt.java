/*
 * Describes the AUDIT_PRIORITY reference table for the base class. defineAWSharedEditor registers
 * PRT_COD as the key and PRT_NAM as a column, then attaches three time-based restrictions, each
 * built with this descriptor.
 */
package un.asypca.ht.priority;

import so.hte.FromNowRestriction;
import so.hte.IntervalRestriction;
import so.hte.NowRestriction;

import un.asyref.core.D_AWHTE;

public class D_Prt extends D_AWHTE  {

	/**
	 * Fixed serialization version; among the reference descriptors in this document, only this one
	 * declares one.
	 */
	private static final long serialVersionUID = 1L;

	public D_Prt() {
		super("AUDIT_PRIORITY");
	}

	/**
	 * Adds nothing for this table.
	 */
	public void define_CrossImplHTModel() {
	}

	public void defineAWSharedEditor() {

		addKey(C_Prt.PRT_COD);
		addColumn(C_Prt.PRT_NAM);
		addRestriction(new FromNowRestriction(this));
		addRestriction(new IntervalRestriction(this));
		addRestriction(new NowRestriction(this));
	}

}
