/*
 * Reacts to a change of a currency code by setting the sibling rate fields outside "View"
 * operations. A blank code sets the localized no-currency name and a rate of 1 or 0 depending on
 * whether the sibling foreign amount is positive. Otherwise it looks up UN_RAT_TAB as of the
 * working date PTY.WDE and copies RAT_EXC into RAT and CUR_REF into REF, which R_VAL_Amt then uses
 * for conversion.
 */
package un.asypca.paper;

import java.util.Date;
import java.util.Iterator;

import so.i18n.IntlObj;
import so.kernel.core.AbstractOperation;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.kernel.core.ArefHTCompatible;
import un.kernel.core.ArefHTRow;
import un.kernel.core.VerifierDelegator;

public class R_VAL_Cur extends Rule {

	private static R_VAL_Cur sharedInstance = null;

	private R_VAL_Cur() {
	}

	public static final R_VAL_Cur sharedInstance() {
		if (null == sharedInstance) {
			sharedInstance = new R_VAL_Cur();
		}
		return sharedInstance;
	}

	public void apply(KernelEvent e) {
		
		DataField d = e.getDataField();
		D_WrkPaper wrk = (D_WrkPaper) d.getDocument();
		if (wrk == null) {
			return;
		}
		AbstractOperation startedOperation = wrk.getStartedOperation();
		if (startedOperation != null) {
			if (!"View".equals(startedOperation.getName())) {
				DataSet cur = d.getParent();
				String cur_cod = d.getString("").trim();
				// A positive FCX gets rate 1, otherwise 0, which matches what R_VAL_Amt writes
				// when it finds no rate.
				if(cur_cod.trim().equals("")){
					cur.de("NAM").setString(lng("No foreign currency"));
					cur.de("NAM").changeOriginalContent();
						if(cur.getParent().ds("AMT").de("FCX").getDouble(0.0) > 0.0){
							cur.de("RAT").setDouble(1.0d);
							cur.de("RAT").changeOriginalContent();
						}else{
							cur.de("RAT").setDouble(0.0d);
							cur.de("RAT").changeOriginalContent();
						}
					return;
				}
				setExchangeRate(wrk, cur, cur_cod, (Date)wrk.ds("PTY").de("WDE").getContent());
			}
		}
	}

	private void setExchangeRate(D_WrkPaper wrk, DataSet cur, String cur_cod, Date wde) {
		ArefHTCompatible verifier = VerifierDelegator.getVerifier(wrk);
		// A null working date skips the lookup, leaving RAT, REF and COD as they were.
		if (wde != null && cur_cod != null) {
			Iterator it = verifier.find("UN_RAT_TAB", 
					wde,
					new String[] {"CUR_COD" },
					new String[]{ cur_cod  });
			// Only the first matching row is used, and the iterator is closed before its values
			// are read.
			if (it.hasNext()) {
				Object next = it.next();
				verifier.closeIterator(it);
				ArefHTRow row = VerifierDelegator.getRow(next);
				cur.de("RAT").tryToSetContent(row.get("RAT_EXC"));
				cur.de("RAT").changeOriginalContent();
				cur.de("REF").tryToSetContent(row.get("CUR_REF"));
				cur.de("REF").changeOriginalContent();
			} else {
				verifier.closeIterator(it);
				// The error is placed on COD; RAT and REF keep their previous values.
				setError(cur.de("COD"), lng("Currency exchange rate not found"), KernelEventConstants.DATA_CHANGED);
			}
		}
	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asypca", property);
	}

}
