/*
 * Refreshes the company name in LIND/CMP/NAM whenever the rule fires. It first clears the name,
 * then looks the company up through the ME_COMPANY_INFO middle event, using the code and the
 * document's work date. A name is filled in only if the lookup returns a result without an
 * exception. A failed lookup puts an error on the code field.
 */
package un.asypca.plan.rules;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.asypca.plan.C_Plan;
import un.asypca.plan.D_Plan;

/**
 * Company information (name) setter and validator, based on
 * the company code and the work date.
 */
public class R_CompanyInfo extends Rule {

    private D_Plan doc;

    private static String lng(String property) {
        return IntlObj.createMessage("un.asypca", property);
    }

    public R_CompanyInfo(D_Plan doc) {
        this.doc = doc;
    }

    protected void apply(KernelEvent e) {
        // Clearing first means a blank code, a missing work date or a failed lookup never leaves
        // the name of an earlier company behind.
        doc.ds("LIND").ds("CMP").de("NAM").setString("");
        DataField code_df = doc.ds("LIND").ds("CMP").de("COD");
        Date wde = (Date) doc.de("WDE").getContent();
        String code = code_df.getString("");
        if (!"".equals(code) && wde != null) {
            // The request set is built fresh on each call and carries only COD and WDE.
            DataSet source = new DataSet("");
            source.add("COD").setString(code);
            source.add("WDE").tryToSetContent(wde);
            try {
                TransactionEvent transaction = doc.applyMiddleEvent(C_Plan.ME_COMPANY_INFO, source);
                // The error branch covers a null transaction, a missing result, or a reported
                // exception. A successful result that has no NAM field leaves the name blank
                // without any error.
                if (transaction != null && transaction.getResult() != null && transaction.getException() == null) {
                    DataField result_name = transaction.getResult().de("NAM");
                    if (result_name != null) {
                        doc.ds("LIND").ds("CMP").de("NAM").setString(result_name.getString());
                    }
                }
                else {
                    setError(code_df, lng("Error while retrieving company information"));
                }
            }
            catch (Throwable ex) {
                setError(code_df, lng("Error while retrieving company information"));
            }
        }
    }
}
