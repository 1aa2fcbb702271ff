/*
 * Rejects a new case file whose company code and plan year, series and number already match an
 * existing case. It runs only when the triggering field is enabled and non-blank and the
 * document's operation class is New. Those four values are sent to middle event 1035, and the
 * FOUND flag in the result decides the outcome: "True" puts a verify error on all key fields, and
 * a missing FOUND field is reported as a rule problem. A FOUND field with null content passes.
 */
package un.asypca.casefile;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

public class R_ChkKeys extends Rule
{

	public void apply (KernelEvent e)
	{
		DataField d = e.getDataField ();
		if (d.isEnabled() == false)
			return;
		if ("".equals (d.getString ("").trim ()))
			return;
		// *** get case document ***
		D_Case doc = (D_Case) d.getDocument ();
		if (doc == null)
			return;
		String opCls = doc.getOperationClassName();
		if (!opCls.equals("New"))
			return;
		// Groups the key fields so that one error marks all of them together.
		MessageDestination md = getList(new MessageDestination [] {	doc.ds("CMP").de("COD"),
																	doc.ds("PLA").ds("IDE").de("YEA"),
																	doc.ds("PLA").ds("IDE").de("SER"),
																	doc.ds("PLA").ds("IDE").de("NBR"),
																	doc.ds("CMP").de("COD")});

		
		
		// *** prepare data for middle event ***
		DataSet source = new DataSet ();
		// The IDE and CMP segments and their fields are created first, because the fills below
		// address them by name.
		DataSet ide = source.seg("IDE");
		ide.add("YEA");
		ide.add("SER");
		ide.add("NBR");
		DataSet cmp = source.seg("CMP");
		cmp.add("COD");
		
		// Raw content is copied as is, untrimmed, so a null key value travels to the server as
		// null.
		source.ds("IDE").de("YEA").tryToSetContent (doc.ds("PLA").ds("IDE").de("YEA").getContent());
		source.ds("IDE").de("SER").tryToSetContent (doc.ds("PLA").ds("IDE").de("SER").getContent());
		source.ds("IDE").de("NBR").tryToSetContent (doc.ds("PLA").ds("IDE").de("NBR").getContent());
		source.ds("CMP").de("COD").tryToSetContent (doc.ds("CMP").de("COD").getContent());

		TransactionEvent te = doc.applyMiddleEvent (1035, source);
		if (te.getException ()!=null || te.getResult () == null)
		{
			// Server errors go to the triggering field alone, not to the key group.
			setError (d, lng ("System error: Server exception in rule import un.asypca.casefile.R_ChkKeys"), e);
			return;
		}
		
		if (te.getResult().de("FOUND") == null)
		{
			setError (md, lng ("There is a problem in this rule R_ChkKeys"), KernelEventConstants.DATA_VERIFY);
			return;
		}
		if (te.getResult().de("FOUND").getContent () == null)
			return;
		// Exact string comparison: "true" or "False" both pass without an error.
		if (te.getResult ().de ("FOUND").getContent ().equals ("True"))
		{
			setError (md, lng ("This company case file already exists"), KernelEventConstants.DATA_VERIFY);
			return;
		}
	}
	
	private static String lng (String property)
	{
		return IntlObj.createMessage ("un.asypca", property);
	}

}
