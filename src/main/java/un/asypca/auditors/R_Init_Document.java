/*
 * Initialises an auditor document when an operation starts, setting WDE to the server date without
 * its time of day. A new auditor gets suspended status and default flags, and an update locks the
 * team code and username fields.
 */
package un.asypca.auditors;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asypca.sharedUtils.ServerDate;

public class R_Init_Document extends Rule  implements C_Auditors {
	   
	public void apply (KernelEvent e) {
		D_Auditors doc = (D_Auditors) e.getSource (); 
		DateFormat formatter = null	;
		// An empty operation class name skips all initialisation.
		if (!"".equals(doc.getOperationClassName())) {
			try {
				formatter = new SimpleDateFormat("dd/MM/yyyy");
				ServerDate s_date= new ServerDate();
				// ServerDate is filled from the document and event, so the date comes from the
				// server rather than the client clock.
				s_date.initServerDate(doc,e);
				doc.de(WDE).tryToSetContent(
						formatter.parse(formatter.format(s_date)) );
					doc.de(WDE).changeOriginalContent();
			} catch (Exception ex) {}
			
			String sOpClass=doc.getStartedOperation().getName();

			// New auditors start suspended, with the deletion flag "0", warnings on, and neither
			// supervisor nor lead auditor set.
			if (doc.getOperationClassName().equals(OC_NEW)) {
				doc.de(DEL).tryToSetContent("0") ;
				doc.de(STA).tryToSetContent(lng(ST_SUSPENDED)) ;
				doc.de(WRN).tryToSetContent(true) ;
				doc.de(SUP).tryToSetContent(false) ;
				doc.de(CHF).tryToSetContent(false) ;
			} else if (doc.getOperationClassName().equals(OC_UPDATE)) {
				// On update the team code and username cannot be edited.
				doc.de(TMC).setEnabled(false);
				doc.de(COD).setEnabled(false);
			}
		
		// Marks all the defaults as the original content, so they are not counted as user edits.
		doc.changeOriginalContent();
		}
	}
	
	  private static String lng(String property) {
			return IntlObj.createMessage("un.asypca", property);
		}
}
