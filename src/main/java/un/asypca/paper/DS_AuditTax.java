/*
 * Holds one CUR/TAX/LIN tax line with COD, BSE, RAT, AMT and MOP and no rules; it is empty when
 * COD is blank.
 */
package un.asypca.paper;

import so.kernel.core.KNumberedSubDocument;

public class DS_AuditTax extends KNumberedSubDocument {

    public void define_DataModel() {
        add("COD");//TaxType
        add("BSE");
        add("RAT");
        add("AMT");
        add("MOP"); 
    }

    public void define_ClientBusinessRule() {
    }

    public boolean isEmpty() {
        
        return (de("COD").getString("").trim().equals(""));
 
    }
}
