/*
 * Fills the case's plan details, audit team and unit from the annual plan identified by company
 * code and plan year, series and number, then locks those fields. Outside the View operation, it
 * waits until all four keys are non-blank and sends them, trimmed, to middle event 2030. DAT, REF,
 * BEG, END, WKS, TMC and UNT are copied from the result into the document. emptyFields and
 * isFieldEnabled act on these same seven fields. A blank trigger or an incomplete key unlocks
 * them; a missing or null TMC clears and unlocks them with a verify error; a successful lookup
 * fills and disables them.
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

	public class R_GetPlanData extends Rule implements C_Case
	{
		/**
		 * Both helpers read this field rather than taking a parameter, so apply must assign it
		 * before calling them.
		 */
		private D_Case doc;

		public R_GetPlanData (D_Case doc)
		{
			this.doc = doc;
		}

		protected void apply (KernelEvent e)
		{
			DataField d = e.getDataField ();
			DataSet ds = d.getParent ();
			
			if ("View".equals(d.getDocument().getStartedOperation().getName())) // you are in view operation and do not want to apply rules
			{
				return;
			}
			doc = (D_Case) d.getDocument ();

			if (doc == null)
				return;
			if (d.isEnabled() == false) 
				return;
			// A cleared trigger unlocks the plan fields but leaves their contents as they are.
			if (d.getContent () == null || d.getContentString().trim().equals(""))
			{
				isFieldEnabled(true);
				return;
			}
			
			// The lookup needs all four keys; if NBR is still blank while YEA and SER are set, the
			// fields are unlocked and nothing is sent.
			if ((doc.ds("CMP").de("COD").getString("").trim().equals("")) ||
					(doc.ds("PLA").ds("IDE").de("YEA").getString("").trim().equals("")) ||
					(doc.ds("PLA").ds("IDE").de("SER").getString("").trim().equals("")) ||
					(doc.ds("PLA").ds("IDE").de("NBR").getString("").trim().equals("")))
			{
				isFieldEnabled(true);
				return;
			}
			
			MessageDestination md = getList(new MessageDestination [] {	doc.ds("PLA").ds("IDE").de("YEA"),
																		doc.ds("PLA").ds("IDE").de("SER"),
																		doc.ds("PLA").ds("IDE").de("NBR")});
			
			// Company code plus the three plan keys, marked together by every error below.
			MessageDestination md2 = getList(new MessageDestination [] {	doc.ds("CMP").de("COD"), 
																			doc.ds("PLA").ds("IDE").de("YEA"),
																			doc.ds("PLA").ds("IDE").de("SER"),
																			doc.ds("PLA").ds("IDE").de("NBR")});
			
			DataSet source = new DataSet ();
			
			// seg sets up the IDE segment that the next two lines reach with ds; COD sits at the
			// top level, not under a CMP segment.
			source.seg("IDE").add("YEA").tryToSetContent(doc.ds("PLA").ds("IDE").de("YEA").getString("").trim());
			source.ds("IDE").add("SER").tryToSetContent(doc.ds("PLA").ds("IDE").de("SER").getString("").trim());
			source.ds("IDE").add("NBR").tryToSetContent(doc.ds("PLA").ds("IDE").de("NBR").getString("").trim());
			source.add("COD").tryToSetContent(doc.ds("CMP").de("COD").getString("").trim());
			
			TransactionEvent te = doc.applyMiddleEvent (2030, source);
			if (te.getException ()!=null || te.getResult () == null)
			{
				setError (md2, lng ("System error: Server exception in rule un.asypca.casefile.R_GetPlanData"), e);
				return;
			}
			DataSet result = te.getResult();
			
			// A result with no TMC field and one whose TMC is null both clear and unlock the seven
			// fields, differing only in the message.
			if (result.de("TMC") == null)
			{  
				// send message: "Invalid annual plan reference"
				emptyFields();
				isFieldEnabled(true);
				setError (md2, lng ("Invalid annual plan reference"), KernelEventConstants.DATA_VERIFY);
				return;
			}
			else
			{
				if (result.de("TMC").getContent() == null)
				{
					emptyFields();
					isFieldEnabled(true);
					setError (md2, lng ("Company doesn't exist from this annual plan reference"), KernelEventConstants.DATA_VERIFY);
					return;
				}
				else
				{
					//*** fill in the fields ***
					//*** plandata part ***
					doc.ds("PLA").ds("IDE").de("DAT").tryToSetContent(result.de("DAT").getContent());
					doc.ds("PLA").ds("IDE").de("REF").tryToSetContent(result.de("REF").getContent());
					doc.ds("PLA").ds("DAT").de("BEG").tryToSetContent(result.de("BEG").getContent());
					doc.ds("PLA").ds("DAT").de("END").tryToSetContent(result.de("END").getContent());
					doc.ds("PLA").ds("DAT").de("WKS").tryToSetContent(result.de("WKS").getContent());
					//*** team and unit part ***
					doc.ds("ADT").ds("TMC").de("COD").tryToSetContent(result.de("TMC").getContent());
					doc.ds("ADT").ds("UNT").de("COD").tryToSetContent(result.de("UNT").getContent());
					// Locks the copied values; a later run with a blank trigger or an incomplete
					// key unlocks them again.
					isFieldEnabled(false);
				}
			}
		}
		
		/**
		 * Nulls, through tryToSetContent, the same seven fields that the success branch fills and
		 * isFieldEnabled toggles.
		 */
		private void emptyFields ()
		{
			doc.ds("PLA").ds("IDE").de("DAT").tryToSetContent (null);
			doc.ds("PLA").ds("IDE").de("REF").tryToSetContent (null);
			doc.ds("PLA").ds("DAT").de("BEG").tryToSetContent (null);
			doc.ds("PLA").ds("DAT").de("END").tryToSetContent (null);
			doc.ds("PLA").ds("DAT").de("WKS").tryToSetContent (null);
			
			doc.ds("ADT").ds("TMC").de("COD").tryToSetContent (null);
			doc.ds("ADT").ds("UNT").de("COD").tryToSetContent (null);
		}
		/**
		 * Enables or disables the seven derived fields together.
		 */
		private void isFieldEnabled (boolean isEnabled)
		{
			doc.ds("PLA").ds("IDE").de("DAT").setEnabled (isEnabled);
			doc.ds("PLA").ds("IDE").de("REF").setEnabled (isEnabled);
			doc.ds("PLA").ds("DAT").de("BEG").setEnabled (isEnabled);
			doc.ds("PLA").ds("DAT").de("END").setEnabled (isEnabled);
			doc.ds("PLA").ds("DAT").de("WKS").setEnabled (isEnabled);
			
			doc.ds("ADT").ds("TMC").de("COD").setEnabled (isEnabled);
			doc.ds("ADT").ds("UNT").de("COD").setEnabled (isEnabled);
		}
		
		private static String lng (String property)
		{
			return IntlObj.createMessage ("un.asypca", property);
		}
	}
