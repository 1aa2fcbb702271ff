/*
 * Holds one numbered tax line with the fields COD, DSC, AMT and MOP. R_TaxDescription checks COD
 * at DATA_VERIFY. The line counts as empty when COD is blank or only whitespace.
 */
package un.asypca.paper;

import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

public class DS_AuditRemTax extends KNumberedSubDocument {

    public void define_DataModel() {
        add("COD");//TaxType
        add("DSC");
        add("AMT");
        add("MOP"); 
    }

    public void define_ClientBusinessRule() {

        de("COD").addRule(R_TaxDescription.sharedInstance(), KernelEventConstants.DATA_VERIFY);

    }

    public boolean isEmpty() {
        
        return (de("COD").getString("").trim().equals(""));
        
    }
}
