package un.asypca.cashMgt;

import java.util.Date;
import java.util.Iterator;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.kernel.core.ArefHTCompatible;
import un.kernel.core.VerifierDelegator;

/**
 * This rule is used to check the amount of a means of payment against its limit
 *
 */
public class R_CheckMopLimit extends Rule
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
        String fld_cod = mop.de(C_cashMgt.COD).getString("");
        double fld_amt = mop.de(C_cashMgt.AMT).getDouble(0.00);

        // With no payment code there is no limit to check.
        if (fld_cod.equals(""))
        {
            return;
        }

        // get Aref for means of payment table
        ArefHTCompatible verifier = VerifierDelegator.getVerifier(doc);
        // The limit is looked up as of the working date.
        Date wde = (Date) doc.de(C_cashMgt.WDE).getContent();

        // search value for given means of payment code
        Iterator it = verifier.find(C_cashMgt.UN_MOP_TAB, wde, C_cashMgt.MOP_VAL, C_cashMgt.MOP_COD, fld_cod.trim());
        if (it.hasNext())
        {
		// Only the first match is used, and its value must be a Double.
		double limit = ((Double) it.next()).doubleValue();
	        // An amount equal to the limit passes. With a limit of 1000, 1000.01 fails.
	        if (fld_amt > limit)
		{	
			setError(getList(new MessageDestination[]{mop.de(C_cashMgt.COD), mop.de(C_cashMgt.AMT)}), lng("Means of payment limit exceeded"));
		}
		// The iterator is closed on both the match and the no-match path. No match means no error.
		verifier.closeIterator(it);

	        return;
	}
	if (it != null)
	{
		verifier.closeIterator(it);
	}
    }

    /**
     * Return a string matching with the given ID
     */
    static public String lng(String s)
    {
        return IntlObj.createMessage("un.asypca", s);
    }
}
