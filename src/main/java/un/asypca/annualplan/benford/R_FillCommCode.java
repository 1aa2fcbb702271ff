/*
 * Copies the concatenation of HS1 and HS2 into BEN.HSC of the triggering field's document.
 */
package un.asypca.annualplan.benford;

import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_FillCommCode extends Rule {
	protected void apply(KernelEvent kernelEvent) {
		DataField field = kernelEvent.getDataField();
		// A null or empty field reads as "" and skips the update; for example, HS1 "12" and HS2
		// "34" give "1234".
		if (!field.getString("").equals("")) {
			Document ben = field.getDocument();
			ben.ds("BEN").de("HSC").tryToSetContent(ben.de("HS1").getString("") + ben.de("HS2").getString(""));
		}
	}	
}
