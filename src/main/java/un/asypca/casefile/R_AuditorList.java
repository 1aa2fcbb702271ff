/*
 * Rebuilds the case's AUD auditor list from the team code in the triggering field, except during
 * the View operation. It empties the numbered AUD sub-dataset and sends the team code as TMC to
 * middle event 2029. Each returned auditor row whose columns 5 and 6 both read "No" is then copied
 * into the next AUD entry, stamped with the team code and with the DSC description taken from the
 * field's parent dataset. A server failure, a missing TMC in the result or a null TMC content
 * raises an error instead of filling rows.
 */
package un.asypca.casefile;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

public class R_AuditorList extends Rule implements C_Case
{
	/**
	 * apply overwrites this with the triggering field's document before using it, so the
	 * constructor value is only a starting value.
	 */
	private D_Case doc;
	
	public R_AuditorList (D_Case doc)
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
		// A blank team code returns before the clearing loop, so the existing list stays as it is.
		if (d.getContent () == null || d.getContentString().trim().equals(""))
			return;
		
		// Read once up front and written into every rebuilt row next to the team code.
		String tmc_dsc = ds.de("DSC").getString("");
		
		// *** clear the current auditor list ***
		KNumberedSubDataSet ds_aud = (KNumberedSubDataSet) doc.ds("AUD");
		// Counts down to 1, so with 3 entries it deletes 3, then 2, then 1, and never asks for an
		// index above the shrinking count.
		for (int i = ds_aud.countDocuments (); i >= 1; i--)
		{
			ds_aud.deleteDocument (i);
		}
		
		String[][] res_aud = new String[][]{};
		// The middle event receives one field, TMC, holding a copy of the triggering field.
		DataSet source = new DataSet ();
		source.add("TMC");
		source.de("TMC").copyFrom(d);
		
		TransactionEvent te = doc.applyMiddleEvent (2029, source);
		// The list is already cleared here, so a server failure leaves AUD empty.
		if (te.getException () != null || te.getResult () == null)
		{
			setError (d, lng ("System error: Server exception in rule un.asypca.casefile.R_AuditorList"), e);
			return;
		}
		if (te.getResult ().de("TMC") == null)
		{  
			// send message: "No active auditors for this team"
			setError (d, lng ("No active auditors for this team"));
		}
		else
		{
			DataSet result = te.getResult ();
			if (result.de("TMC").getContent() == null)
			{
				// The error goes to the sibling COD field in the same dataset, not to the
				// triggering field.
				setError (ds.de("COD"), lng ("Invalid team code"), KernelEventConstants.DATA_VERIFY);
			}
			else
			{
				// Columns 0 to 5 of each row go, in order, into COD, NAM, LOC, TEL, EML and CHF.
				res_aud = (String [][])result.de("AUD").getContent();
				// Counts only the rows that are kept, so skipped auditors leave no gaps: rows A
				// (skipped), B and C fill entries 1 and 2.
				int index = 1;
				// *** fill the list with the returned auditors, skipping those flagged in columns 5 and 6 ***
				for(String[] aud:res_aud)
				{
					if (aud[5].equals("No") && aud[6].equals("No"))
					{
						DataSet aauditor = ds_aud.at(index);
						aauditor.ds("TMC").de("COD").setString(d.getString(""));
						aauditor.ds("TMC").de("DSC").setString(tmc_dsc);
						aauditor.de("COD").setString(aud[0]);
						aauditor.de("NAM").setString(aud[1]);
						aauditor.de("LOC").setString(aud[2]);
						aauditor.de("TEL").setString(aud[3]);
						aauditor.de("EML").setString(aud[4]);
						aauditor.de("CHF").setString(aud[5]);
						index++;
					}
				}
			}
		}
	}
	
	private void setDS_empty (DataSet ds)
	{
		ds.ds("AUD").ds("CAU").de("USR").tryToSetContent ("");
		ds.ds("AUD").ds("CAU").de("NAM").tryToSetContent ("");
	}
	
	private void setEnabled_DS (DataSet ds, boolean isEnabled)
	{
		ds.ds("AUD").ds("CAU").de("USR").setEnabled(isEnabled);
		ds.ds("AUD").ds("CAU").de("NAM").setEnabled(isEnabled);
	}
		
	private static String lng (String property)
	{
		return IntlObj.createMessage ("un.asypca", property);
	}
}
