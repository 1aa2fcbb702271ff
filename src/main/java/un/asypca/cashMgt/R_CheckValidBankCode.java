package un.asypca.cashMgt;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.kernel.core.ArefHTCompatible;
import un.kernel.core.VerifierDelegator;

/**
 *
 * Check for valid bank code
 */
public class R_CheckValidBankCode extends Rule
{

    /**
     * Apply the Rule
     */
    public void apply(KernelEvent e)
    {
        // The fields used by the rule
        DataField d = e.getDataField();
        D_cashMgt doc = (D_cashMgt) d.getDocument();
        // get subdocument from the table since this is a multiplexed table
        DS_cashMop mop = (DS_cashMop) d.getSubDocument();
        
        // get the field values
        String fld_cod = mop.de(C_cashMgt.BNK).getString("");

        // A blank bank code is not checked here.
        if (fld_cod.equals(""))
        {
            return;
        }

        // get Aref for bank table
        ArefHTCompatible verifier = VerifierDelegator.getVerifier(doc);
        Date wde = (Date) doc.de(C_cashMgt.WDE).getContent();
        // Looked up as of the working date, with the code untrimmed.
        boolean found = verifier.contains( C_cashMgt.UN_BNK_TAB, wde, C_cashMgt.BNK_COD, fld_cod);
        if (found)
        {
                return;
        }
        
        // The error is reported on the row's BNK field only.
        setError(mop.de(C_cashMgt.BNK), lng("Bank code does not exist"));

    }

    /**
     * Return a string matching with the given ID
     */
    static private String lng(String s)
    {
        return IntlObj.createMessage("un.asypca", s);
    }
}
