package un.asypca.cashMgt;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.kernel.core.ArefHTCompatible;
import un.kernel.core.VerifierDelegator;

//---------------------------------------------------------------------------------------------------------
/**
 * Check whether Bank Code must be filled - mandatory if REF field and MOP_COD imply a bank
 */
public class R_isBankCodeRequired extends Rule{
    @Override
    public void apply(KernelEvent e){

        DataField d = e.getDataField();
        D_cashMgt doc = (D_cashMgt)d.getDocument();
        // The event field is assumed to belong to a MOP line; mop is not null-checked.
        DS_cashMop mop = (DS_cashMop)d.getSubDocument();

        if (doc==null) return;

        final String fld_cod = mop.de("COD").getString("").trim();

        // With no payment code, the bank code is cleared and locked.
        if(fld_cod.equals("")){
            mop.de("BNK").tryToSetContent(null);
            mop.de("BNK").setEnabled(false);
            return;
        }

        final String fld_bnk = mop.de("BNK").getString("");
        final String fld_ref = mop.de("REF").getString("");

        //------- we need the verifier ---------
        ArefHTCompatible verifier = VerifierDelegator.getVerifier(doc);
        // Table lookups are made as valid on the document date WDE.
        final Date wde  = (Date)doc.de("WDE").getContent();

        // ------- is MOP code referring to a bank ? -------
        boolean mopCodFound = verifier.contains("UN_MOP_TAB", wde, "MOP_COD", fld_cod.trim());

        // A code not found in UN_MOP_TAB leaves BNK as it is.
        if(mopCodFound){

            // MOP_BNK "1" marks a code that needs a bank.
            boolean mopCodMopBnkFound = verifier.contains("UN_MOP_TAB", wde, new String[]{"MOP_COD", "MOP_BNK"}, new Object[]{fld_cod.trim(), "1"});

            if(mopCodMopBnkFound){

                // ------- if the MOP code refers to a bank and REF or BNK field is empty, set an error -------
                if(fld_bnk.equals("") || fld_ref.equals("")){

                    mop.de("BNK").setEnabled(true);

                    this.setError(this.getList(
                    new MessageDestination[]{
                        mop.de("BNK"),
                        mop.de("REF"),
                        mop.de("COD")
                    }),
                    lng("Means of payment reference and bank code mandatory"));
                }
            }else{
                // A code that needs no bank has its bank code cleared and locked.
                mop.de("BNK").setString("");
                mop.de("BNK").setEnabled(false);
            }
        }

    }

    /**
     * Returns the basic access method for message retrieval in the internationalization
     * @param property the property you try to translate
     * @return the corresponding i18n message
     */
    private static String lng(final String property){
        return IntlObj.createMessage("un.asypca", property);
    }
}
