/*
 * Initializes a work-paper document when it opens. In View mode it stops the document from asking
 * the user. With a non-empty operation class it stamps the server date into PTY/WDE and asks the
 * middle tier for the current user, filling the acting user and, when none is recorded, the author
 * fields. A "New" operation zeroes the FCX amounts in the CUR and NEW sections of every item.
 * Other operations lock the company, case identity and author fields.
 */
package un.asypca.paper;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.util.DebugOutput;

import un.asypca.sharedUtils.ServerDate;

public class R_Init_Document extends Rule {
    public void apply(KernelEvent e) {
        // The event source is cast to D_WrkPaper, so a source of another type raises
        // ClassCastException.
        D_WrkPaper doc = (D_WrkPaper) e.getSource();
        DataField d = e.getDataField();
        // Only prompts are affected in View mode; the initialization below still runs.
        if (doc.getStartedOperation().getName().equals("View"))
            doc.donotAskUser(true);

        String oc = doc.getOperationClassName();
        // An empty operation class name skips all the initialization that follows.
        if (!"".equals(oc)) {
            // Any failure while reading the server date is swallowed, leaving PTY/WDE as it was,
            // and the user lookup still runs.
            try {
                ServerDate s_date = new ServerDate();
                s_date.initServerDate(doc, e);
                doc.ds("PTY").de("WDE").tryToSetContent(s_date);
                doc.ds("PTY").de("WDE").changeOriginalContent();
            } catch (Exception ex) {
            }
            DataSet user = new DataSet();
            // The request DataSet is empty; the result is expected to carry Username and Loginname
            // elements.
            TransactionEvent te = doc.applyMiddleEvent(C_WrkPaper.GET_USER_NAME, user);
            DataSet result = te.getResult();
            // FIXME Handle error!!!
            System.out.println("IN R_Init_Document - user: " + user);

            // A null result or one without Username leaves the acting-user and author fields
            // untouched.
            if (result != null && result.de("Username") != null) {
                String act_name = result.de("Username").getString("").trim();
                doc.ds("TMP").ds("ACT").de("NAM").tryToSetContent(result.de("Username").getString("").trim());
                doc.ds("TMP").ds("ACT").de("USR").tryToSetContent(result.de("Loginname").getString("").trim());
                // The author is filled only when its login is null or exactly empty, so a document
                // that already records an author login keeps it.
                if (doc.ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("USR").getContent() == null ||
                    "".equals(doc.ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("USR").getString(""))) {
                    
                    doc.ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("NAM").tryToSetContent(result.de("Username").getString("").trim());
                    doc.ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("USR").tryToSetContent(result.de("Loginname").getString("").trim());
                    doc.ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("NAM").setEnabled(false);
                    doc.ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("USR").setEnabled(false);
                }
            }

            // Case-sensitive match on the operation class name.
            if (oc.equals("New")) {
                System.out.println("IN R_Init_Document - OC_NEW ");
                KNumberedSubDataSet itm_sds = (KNumberedSubDataSet)doc.ds("ITM");

                // Items are indexed from 1, so the loop runs from 1 to countDocuments inclusive.
                for (int i = 1; i <= itm_sds.countDocuments(); i++) {
                    final DS_AuditSadItm itm = (DS_AuditSadItm)itm_sds.at(i);
                    System.out.println("IN R_Init_Document - itm: " + i);
                    setItem("CUR", itm);
                    setItem("NEW", itm);
                }
            } else {
                // Every operation other than "New" locks the company, case identity and author
                // fields against editing.
                doc.ds("CMP").de("COD").setEnabled(false);
                doc.ds("CMP").de("NAM").setEnabled(false);
                doc.ds("CMP").de("ADD").setEnabled(false);
                doc.ds("CSE").ds("IDE").de("YEA").setEnabled(false);
                doc.ds("CSE").ds("IDE").de("SER").setEnabled(false);
                doc.ds("CSE").ds("IDE").de("NBR").setEnabled(false);
                doc.ds("CSE").ds("IDE").de("DAT").setEnabled(false);
                doc.ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("NAM").setEnabled(false);
                doc.ds("ADT").ds("TMC").ds("AUD").ds("AAU").de("USR").setEnabled(false);
            }
        }
    }

    /**
     * Sets the six FCX amounts under data/VIT (INV, EFR, IFR, INS, OTC, DED) to 0 and records each
     * as original content; data is "CUR" or "NEW".
     */
    private void setItem(String data, DS_AuditSadItm itm) {
        System.out.println("IN R_Init_Document - setItem ");
        itm.ds(data).ds("VIT").ds("INV").ds("AMT").de("FCX").tryToSetContent(0);
        itm.ds(data).ds("VIT").ds("INV").ds("AMT").de("FCX").changeOriginalContent();

        itm.ds(data).ds("VIT").ds("EFR").ds("AMT").de("FCX").tryToSetContent(0);
        itm.ds(data).ds("VIT").ds("EFR").ds("AMT").de("FCX").changeOriginalContent();

        itm.ds(data).ds("VIT").ds("IFR").ds("AMT").de("FCX").tryToSetContent(0);
        itm.ds(data).ds("VIT").ds("IFR").ds("AMT").de("FCX").changeOriginalContent();

        itm.ds(data).ds("VIT").ds("INS").ds("AMT").de("FCX").tryToSetContent(0);
        itm.ds(data).ds("VIT").ds("INS").ds("AMT").de("FCX").changeOriginalContent();

        itm.ds(data).ds("VIT").ds("OTC").ds("AMT").de("FCX").tryToSetContent(0);
        itm.ds(data).ds("VIT").ds("OTC").ds("AMT").de("FCX").changeOriginalContent();

        itm.ds(data).ds("VIT").ds("DED").ds("AMT").de("FCX").tryToSetContent(0);
        itm.ds(data).ds("VIT").ds("DED").ds("AMT").de("FCX").changeOriginalContent();
        DebugOutput.print("Finish InitDocument");
    }
}
