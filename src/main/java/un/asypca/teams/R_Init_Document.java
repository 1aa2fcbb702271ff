/*
 * On document init, stamps WDE with the server date cut down to its day and marks that date as
 * original content. It then adjusts fields by operation class: new documents get DEL set to "0",
 * and updates disable COD but keep DSC enabled.
 */
package un.asypca.teams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asypca.sharedUtils.ServerDate;

public class R_Init_Document extends Rule {

	public void apply(KernelEvent e) {

		D_Teams doc = (D_Teams) e.getSource();

		if (!"".equals(doc.getOperationClassName())) {
			try {
				DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				ServerDate s_date = new ServerDate();
				s_date.initServerDate(doc,e);
				// Formatting and then parsing with dd/MM/yyyy drops the time of day, so 14:30 on a
				// given day becomes midnight of that same day.
				doc.de(C_Teams.WDE).tryToSetContent(formatter.parse(formatter.format(s_date)));
				doc.de(C_Teams.WDE).changeOriginalContent();
			} catch (Exception e1) {
			}
		}

		if (doc.getOperationClassName().equals(C_Teams.OC_NEW)) {
			doc.de(C_Teams.DEL).tryToSetContent("0");
		}else if (doc.getOperationClassName().equals(C_Teams.OC_UPDATE)) {
			doc.de(C_Teams.COD).setEnabled(false);
			doc.de(C_Teams.DSC).setEnabled(true);
		}
		doc.changeOriginalContent();
	}

}
