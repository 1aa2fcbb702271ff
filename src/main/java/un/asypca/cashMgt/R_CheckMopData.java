/*
 * Validates one means-of-payment row when it is verified. Code and amount must be given together,
 * and a reference given without either is reported with all three fields listed.
 */
package un.asypca.cashMgt;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

/**
 *
 * Check the means of payment data
 */
public class R_CheckMopData extends Rule
{

    public R_CheckMopData()
    {
    }

    public void apply(KernelEvent e)
    {
        DataField d = e.getDataField();
        D_cashMgt doc = (D_cashMgt) d.getDocument();
        // The row is taken from the triggering field's subdocument, so the rule must be attached
        // at row level, as DS_cashMop does.
        DS_cashMop mop = (DS_cashMop) d.getSubDocument();
        DataField cod = mop.de(C_cashMgt.COD);
        DataField ref = mop.de(C_cashMgt.REF);
        DataField bnk = mop.de(C_cashMgt.BNK);
        DataField amt = mop.de(C_cashMgt.AMT);

        // if reference number is given means of payment and amount are mandatory
        if (!ref.getString("").equals("") && cod.getString("").equals("") && amt.getDouble(0) == 0)
        {
                // This branch catches a reference with an empty code and a zero amount. It also
                // passes cod, ref and amt as a second list, together with the DATA_VERIFY event.
                setError(getList(new MessageDestination[]{cod, amt}), lng("Means of payment code and amount mandatory"), getList(new MessageDestination[]{cod, ref, amt}), KernelEventConstants.DATA_VERIFY);
        }
        else if (((!cod.getString("").equals("") || amt.getDouble(0) != 0) && (cod.getString("").equals("") || amt.getDouble(0) == 0)))
        {
	      // Reached when exactly one of code and amount is set. COD "X" with AMT 0 fails, as does
	      // an empty COD with AMT 50. Rows with both set, or with both empty and no reference,
	      // pass.
	      setError(getList(new MessageDestination[]{cod, amt}), lng("Means of payment code and amount mandatory"));
        }
    }

	static public String lng(String s)
	{
    		return IntlObj.createMessage("un.asypca", s);
	}
}
