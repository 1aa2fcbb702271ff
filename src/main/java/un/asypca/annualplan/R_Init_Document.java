/*
 * Runs when the annual plan document is initialised. It fills the plan year for a new plan and
 * sets the working date WDE from the server. It then enables or locks the reference, plan dates
 * and unit code according to the operation class.
 */
package un.asypca.annualplan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asypca.sharedUtils.ServerDate;

/**
 * Initializes the annual plan document: sets the working date and
 * enables the fields according to the operation class.
 */
public class R_Init_Document extends Rule implements C_AnnualPlan
{
	public void apply(KernelEvent e)
	{
		D_AnnualPlan doc = (D_AnnualPlan) e.getSource();
		
		// Any exception in this block is caught and ignored, which leaves WDE unset, while the
		// enabling steps below still run.
		try
		{
			// current year
			Calendar c = Calendar.getInstance();  
			int year = c.get(Calendar.YEAR);
			
			if(doc.getOperationClassName().equals(OC_NEW))		
			{
				doc.ds(IDE).de(YEA).tryToSetContent(year);
			}
			
			// Formatting to dd/MM/yyyy and parsing back drops the time part, so a server time of
			// 14:30 on some day becomes midnight of that day.
			DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

			ServerDate s_date = new ServerDate();
			
			s_date.initServerDate(doc, e);
			// working date taken from the server, without time part
			doc.de(WDE).tryToSetContent(formatter.parse(formatter.format(s_date)));
			doc.de(WDE).changeOriginalContent();
			
		}
		catch (Exception ex)
		{ // Nothing really
		}
		
		// This compares the operation class name with OP_DESIGN from the operation-name group; for
		// that class, row 1 of ITM is accessed to set up the item rows.
		if (doc.getOperationClassName().equals(OP_DESIGN))
		{
			// Initialize number of rows
			KNumberedSubDataSet itm_sds = (KNumberedSubDataSet)doc.ds(ITM);
			itm_sds.at(1);
		}
		

		// For New, the reference and both dates are editable. Modify and Submit leave only the
		// dates editable, Review none of them, and Retrieve only the unit code. TMP.UNT.COD is
		// disabled in every branch except Retrieve.
		if (doc.getOperationClassName().equals(OC_NEW))
		{
			doc.ds(IDE).de(REF).setEnabled(true);
			doc.ds(PLA).ds(DAT).de(BEG).setEnabled(true); 
			doc.ds(PLA).ds(DAT).de(END).setEnabled(true);
			doc.ds(TMP).ds(UNT).de(COD).setEnabled(false); 
		}	
		else if (doc.getOperationClassName().equals(OC_MODIFY))
		{
			doc.ds(IDE).de(REF).setEnabled(false);
			doc.ds(PLA).ds(DAT).de(BEG).setEnabled(true); 
			doc.ds(PLA).ds(DAT).de(END).setEnabled(true);
			doc.ds(TMP).ds(UNT).de(COD).setEnabled(false); 
		}
		else if (doc.getOperationClassName().equals(OC_SUBMIT))
		{
			doc.ds(IDE).de(REF).setEnabled(false);
			doc.ds(PLA).ds(DAT).de(BEG).setEnabled(true); 
			doc.ds(PLA).ds(DAT).de(END).setEnabled(true);
			doc.ds(TMP).ds(UNT).de(COD).setEnabled(false); 
		}
		else if (doc.getOperationClassName().equals(OC_REVIEW))
		{
			doc.ds(IDE).de(REF).setEnabled(false);
			doc.ds(PLA).ds(DAT).de(BEG).setEnabled(false); 
			doc.ds(PLA).ds(DAT).de(END).setEnabled(false);
			doc.ds(TMP).ds(UNT).de(COD).setEnabled(false); 
		}
		else if (doc.getOperationClassName().equals(OC_RETRIEVE))
		{
			doc.ds(IDE).de(REF).setEnabled(false);
			doc.ds(PLA).ds(DAT).de(BEG).setEnabled(false); 
			doc.ds(PLA).ds(DAT).de(END).setEnabled(false);
			doc.ds(TMP).ds(UNT).de(COD).setEnabled(true); 
		}
		else
		{
			doc.setEnabled(false);
			doc.changeOriginalContent();
		}
		
	}
	

}
