/*
 * Holds one numbered unit line: code COD, NAM filled from a UN_UOM_TAB lookup, and QTY.
 * DS_AuditSadItm uses it for CUR/TAR/SUP entries. The line counts as empty when COD is blank, and
 * define_ClientBusinessRule adds no rule.
 */
package un.asypca.paper;

import so.kernel.core.Data;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.interfaces.KDocumentInterface;

import un.kernel.core.rules.KR_HTConnectorFactory;

public class DS_AuditSup extends KNumberedSubDocument {

    public DS_AuditSup() {
    }

    @Override
    public void define_DataModel() {
        add("COD");//UNIT
        add("NAM");
        add("QTY");

    }

    @Override
    public void define_ClientBusinessRule() {
        D_WrkPaper wrk = (D_WrkPaper) getDocument();
    }

    /**
     * Casts the document to D_WrkPaper; then, on verify, COD is looked up in UN_UOM_TAB by
     * UOM_COD, and UOM_DSC is copied into NAM.
     */
    @Override
    public void define_DocumentRules(KDocumentInterface _the_doc) {

        Data[] targets;
        String[] targetsName;
        Rule rule;


        targets = new Data[]{de("NAM")};
        targetsName = new String[]{"UOM_DSC"};
        rule = KR_HTConnectorFactory.getHTConnectorRule((D_WrkPaper) _the_doc, "UN_UOM_TAB", 0, "UOM_COD", targets, targetsName);
        de("COD").addRule(rule, KernelEventConstants.DATA_VERIFY);
    }

    @Override
    public boolean isEmpty() {

        return (de("COD").getString("").trim().equals(""));
    }
}
