/*
 * Fills the description next to a tax code. For a non-blank code it looks up UN_TAX_TAB as of the
 * working date PTY.WDE and writes the first matching TAX_DSC value into the sibling DSC field.
 */
package un.asypca.paper;

import java.util.Date;
import java.util.Iterator;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.kernel.core.ArefHTCompatible;
import un.kernel.core.VerifierDelegator;

public class R_TaxDescription extends Rule {

	private static R_TaxDescription sharedInstance = null;

	private R_TaxDescription() {
	}

	public static final R_TaxDescription sharedInstance() {
		if (null == sharedInstance) {
			sharedInstance = new R_TaxDescription();
		}
		return sharedInstance;
	}

	public void apply(KernelEvent e) {
		String taxTab = "UN_TAX_TAB";
		DataField d = e.getDataField();
		D_WrkPaper doc = (D_WrkPaper) d.getDocument();
		if (doc == null) {
			return;
		}
		if (d.getString("").trim().equals("")) {
			return;
		}

		int index = 0;

		// index is 0, so the suffix is empty and the column read is TAX_DSC; an index of 1 would
		// give the suffix "2" and the column TAX_DSC2.
		String index_ = (index == 0 ? "" : ((index + 1) + ""));
		Date wde = (Date) doc.ds("PTY").de("WDE").getContent();// working date

		ArefHTCompatible verifier = VerifierDelegator.getVerifier(doc);
		Iterator it = verifier.find(taxTab, wde, "TAX_DSC" + index_, "TAX_COD", d.getString(""));
		// With no matching row, DSC keeps its previous value.
		if (it.hasNext()) {
			String dsc = (String) it.next();
			d.getParent().de("DSC").setString(dsc);
		}
		if (it != null) {
			verifier.closeIterator(it);
		}
	}

}
