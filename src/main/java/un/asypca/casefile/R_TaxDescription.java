package un.asypca.casefile;

import java.util.Date;
import java.util.Iterator;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.kernel.core.ArefHTCompatible;
import un.kernel.core.VerifierDelegator;

/**
 * <p>Description:
 *  Rule that fetches Tax description from database based configured lookup table
 * </p>
 */
public class R_TaxDescription extends Rule {
  private static R_TaxDescription sharedInstance = null;
  private R_TaxDescription() {
  }
  /**
   * static method
   * @return R_TaxDescription
   */
  public static final R_TaxDescription sharedInstance() {
    // The instance is created on the first call and shared afterwards; the rule keeps no
    // per-document state.
    if (null == sharedInstance)
      sharedInstance = new R_TaxDescription();
    return sharedInstance;
  }
  /**
   * Sets the description of the entered tax code.
   *
   * @param e KernelEvent
   */
  public void apply(KernelEvent e) {
    String taxTab = "UN_TAX_TAB";
		DataField d = e.getDataField();
		D_Case doc = (D_Case)d.getDocument();
		if (doc == null) return;
		// A blank tax code leaves the sibling DSC field as it was.
		if (d.getString("").trim().equals(""))
			return;
		// only the first tax description column is used
		int index=0;
		// Index 0 gives an empty suffix and the column TAX_DSC. Index 1 would give TAX_DSC2.
		String index_ = (index==0) ? "" : (index+1)+"";
		// The lookup is made for the document date WDE, so it returns entries valid on that date.
		Date wde = (Date)doc.de("WDE").getContent();
		ArefHTCompatible verifier = VerifierDelegator.getVerifier(doc);
		Iterator it = verifier.find(taxTab, wde, "TAX_DSC"+index_, "TAX_COD", d.getString(""));
		// Only the first match is used. With no match, DSC keeps its previous value.
		if (it.hasNext()) {
			String dsc = (String)it.next();
			d.getParent().de("DSC").setString(dsc);
		}
		if (it != null) verifier.closeIterator(it);
  }
}
