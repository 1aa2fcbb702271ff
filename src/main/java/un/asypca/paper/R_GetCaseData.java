/*
 * Fetches case data for a work-paper document when a case key field changes, and fills company
 * contact, case date and audit details from the result. The rule skips View operations, disabled
 * fields and blank input. It needs the company code plus case year, series and number, and sends
 * them in a fresh DataSet through the GET_CASE_DATA middle event. On success it copies twelve
 * values into the document and disables them together with the key fields. Blank input and server
 * failures re-enable the fields; a result carrying ERR also clears the fetched values.
 */
package un.asypca.paper;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

public class R_GetCaseData extends Rule implements C_WrkPaper {
    /**
     * Set by the constructor, but apply replaces it with the triggering field's document, so
     * emptyFields and doFieldEnabled act on that document.
     */
    private D_WrkPaper doc;

    public R_GetCaseData(D_WrkPaper doc) {
        super();
        this.doc = doc;
    }

    protected void apply(KernelEvent e) {

        DataField d = e.getDataField();
        DataSet parent = d.getParent();
        // The operation name is read before the document is checked, so a View operation stops
        // here without fetching, clearing or enabling anything.
        String theOper = d.getDocument().getStartedOperation().getName();

        if ("View".equals(theOper))
            return;

        doc = (D_WrkPaper) d.getDocument();
        if (doc == null)
            return;

        // After a successful lookup disables the fields, any later event raised from a disabled
        // field stops at this point.
        if (!d.isEnabled())
            return;

        // Clearing the triggering field unlocks all lookup fields so a different key can be
        // entered; no server call is made.
        if (d.getContent() == null || d.getContentString().trim().equals("")) {
            doFieldEnabled(true);
            return;
        }

        // All four key parts must be non-blank after trimming; for example, a filled company, year
        // and series with an empty number re-enables the fields and sends nothing.
        if (doc.ds("CMP").de("COD").getString("").trim().equals("")
            || doc.ds("CSE").ds("IDE").de("YEA").getString("").trim().equals("")
            || doc.ds("CSE").ds("IDE").de("SER").getString("").trim().equals("")
            || doc.ds("CSE").ds("IDE").de("NBR").getString("").trim().equals("")) {
            doFieldEnabled(true);
            return;
        }

        MessageDestination md =
            this.getList(new MessageDestination[] { (doc.ds("CSE").ds("IDE").de("YEA")), (doc.ds("CSE").ds("IDE").de("SER")),
                                                    (doc.ds("CSE").ds("IDE").de("NBR")) });

        // Groups the company code and the three case identity fields, so both error messages below
        // attach to every field of the key.
        MessageDestination md2 =
            this.getList(new MessageDestination[] { (doc.ds("CMP").de("COD")), (doc.ds("CSE").ds("IDE").de("YEA")),
                                                    (doc.ds("CSE").ds("IDE").de("SER")), (doc.ds("CSE").ds("IDE").de("NBR")) });


        // The request flattens the case key: IDE is a top-level segment here, not nested under CSE
        // as in the document. seg creates each segment, and ds then reaches the IDE segment
        // created for YEA.
        DataSet source = new DataSet();
        DataField fld = source.seg("CMP").add("COD");
        fld.tryToSetContent(doc.ds("CMP").de("COD").getContent());
        fld = source.seg("IDE").add("YEA");
        fld.tryToSetContent(doc.ds("CSE").ds("IDE").de("YEA").getContent());
        fld = source.ds("IDE").add("SER");
        fld.tryToSetContent(doc.ds("CSE").ds("IDE").de("SER").getContent());
        fld = source.ds("IDE").add("NBR");
        fld.tryToSetContent(doc.ds("CSE").ds("IDE").de("NBR").getContent());

        TransactionEvent te = doc.applyMiddleEvent(GET_CASE_DATA, source);
        // A thrown server exception or a missing result counts as a system error: the fields are
        // re-enabled, the error is shown on the key fields, and no document value changes.
        if ((te.getException() != null) || (te.getResult() == null)) {
            doFieldEnabled(true);
            this.setError(md2, this.lng("System error: Server exception in rule " +
                                        "un.asypca.paper.R_GetCaseData"), e);
            return;
        } else {
            DataSet result = te.getResult();

            // An ERR element marks a key with no matching case; the earlier fetched values are
            // cleared so they do not stay next to the new key.
            if (result.de("ERR") != null) {
                emptyFields();
                doFieldEnabled(true);
                this.setError(md2, this.lng("A Case file for this company doesn't exist."),
                              KernelEventConstants.DATA_VERIFY);
                return;
            }
            
            // Continued data retrieval
            doc.ds("CMP").de("EML").tryToSetContent(result.ds("CMP").de("EML").getContent());
            // Each copied value is followed by changeOriginalContent on the same field, so its
            // stored original matches the fetched value.
            doc.ds("CMP").de("EML").changeOriginalContent();
            
            doc.ds("CMP").de("TEL").tryToSetContent(result.ds("CMP").de("TEL").getContent());
            doc.ds("CMP").de("TEL").changeOriginalContent();
            
            // Result paths differ from document paths: the case date sits at IDE/DAT in the result
            // but at CSE/IDE/DAT in the document.
            doc.ds("CSE").ds("IDE").de("DAT").tryToSetContent(result.ds("IDE").de("DAT").getContent());
            doc.ds("CSE").ds("IDE").de("DAT").changeOriginalContent();

            doc.ds("ADT").ds("TYP").de("COD").tryToSetContent(result.ds("ADT").ds("TYP").de("COD").getContent());
            doc.ds("ADT").ds("TYP").de("COD").changeOriginalContent();

            doc.ds("ADT").ds("UNT").de("COD").tryToSetContent(result.ds("ADT").ds("UNT").de("COD").getContent());
            doc.ds("ADT").ds("UNT").de("COD").changeOriginalContent();

            // The three audit dates are read from the result's PLA/DAT segment and written to the
            // document's ADT/DAT segment.
            doc.ds("ADT").ds("DAT").de("BEG").tryToSetContent(result.ds("PLA").ds("DAT").de("BEG").getContent());
            doc.ds("ADT").ds("DAT").de("BEG").changeOriginalContent();

            doc.ds("ADT").ds("DAT").de("END").tryToSetContent(result.ds("PLA").ds("DAT").de("END").getContent());
            doc.ds("ADT").ds("DAT").de("END").changeOriginalContent();

            doc.ds("ADT").ds("DAT").de("WKS").tryToSetContent(result.ds("PLA").ds("DAT").de("WKS").getContent());
            doc.ds("ADT").ds("DAT").de("WKS").changeOriginalContent();

            doc.ds("ADT").ds("TMC").de("COD").tryToSetContent(result.ds("ADT").ds("TMC").de("COD").getContent());
            doc.ds("ADT").ds("TMC").de("COD").changeOriginalContent();

            doc.ds("ADT").ds("TMC").de("DSC").tryToSetContent(result.ds("ADT").ds("TMC").de("DSC").getContent());
            doc.ds("ADT").ds("TMC").de("DSC").changeOriginalContent();

            doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("USR").tryToSetContent(result.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("USR").getContent());
            doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("USR").changeOriginalContent();

            doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("NAM").tryToSetContent(result.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("NAM").getContent());
            doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("NAM").changeOriginalContent();

            // Locks the key and fetched fields once every value is copied; with the isEnabled
            // check above, later events from these fields do not repeat the lookup.
            doFieldEnabled(false);

        }
    }
    /**
     * Nulls exactly the twelve fields filled by a successful lookup; the four key fields keep the
     * user's entry.
     */
    private void emptyFields(){
    	doc.ds("CMP").de("EML").tryToSetContentNull();
        doc.ds("CMP").de("TEL").tryToSetContentNull();
    	doc.ds("CSE").ds("IDE").de("DAT").tryToSetContentNull();
    	
        doc.ds("ADT").ds("TYP").de("COD").tryToSetContentNull();
        doc.ds("ADT").ds("UNT").de("COD").tryToSetContentNull();
      
        doc.ds("ADT").ds("DAT").de("BEG").tryToSetContentNull();
        doc.ds("ADT").ds("DAT").de("END").tryToSetContentNull();
        doc.ds("ADT").ds("DAT").de("WKS").tryToSetContentNull();
        
        doc.ds("ADT").ds("TMC").de("COD").tryToSetContentNull();
        doc.ds("ADT").ds("TMC").de("DSC").tryToSetContentNull();
        
        doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("USR").tryToSetContentNull();
        doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("NAM").tryToSetContentNull();
    
    }
    /**
     * Toggles the twelve fetched fields plus the four key fields (company code, year, series,
     * number), sixteen in all.
     */
    private void doFieldEnabled(boolean isEnabled) {
    	doc.ds("CMP").de("COD").setEnabled(isEnabled);
        doc.ds("CMP").de("EML").setEnabled(isEnabled);
        doc.ds("CMP").de("TEL").setEnabled(isEnabled);
    	
    	doc.ds("CSE").ds("IDE").de("YEA").setEnabled(isEnabled);
    	doc.ds("CSE").ds("IDE").de("SER").setEnabled(isEnabled);
    	doc.ds("CSE").ds("IDE").de("NBR").setEnabled(isEnabled);
    	doc.ds("CSE").ds("IDE").de("DAT").setEnabled(isEnabled);
    	
        doc.ds("ADT").ds("TYP").de("COD").setEnabled(isEnabled);
        doc.ds("ADT").ds("UNT").de("COD").setEnabled(isEnabled);
      
        doc.ds("ADT").ds("DAT").de("BEG").setEnabled(isEnabled);
        doc.ds("ADT").ds("DAT").de("END").setEnabled(isEnabled);
        doc.ds("ADT").ds("DAT").de("WKS").setEnabled(isEnabled);
        
        doc.ds("ADT").ds("TMC").de("COD").setEnabled(isEnabled);
        doc.ds("ADT").ds("TMC").de("DSC").setEnabled(isEnabled);
        
        doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("USR").setEnabled(isEnabled);
        doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("NAM").setEnabled(isEnabled);	
    	
    }
    /**
     * Passes the given English text to IntlObj.createMessage under the un.asypca name and returns
     * the resulting message.
     */
    private static String lng(String property) {
        return IntlObj.createMessage("un.asypca", property);
    }
}
