/*
 * Runs when a paper serial document is initialised. It locks CUR, stamps WDE with the current date
 * without its time, and on Amend locks everything except INI.
 */
package un.asypca.serial.paper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asypca.sharedUtils.ServerDate;

public class R_Init_Document extends Rule implements C_PaperSer
{
    public void apply(KernelEvent e)
    {
        D_PaperSer reg = (D_PaperSer) e.getSource();

        // CUR is never edited directly; on new documents R_SetBase copies it from INI.
        reg.ds(SER).de(CUR).setEnabled(false);

        if (!"".equals(reg.getOperationClassName()))
        {
            try
            {
                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                ServerDate s_date = new ServerDate();
                s_date.initServerDate(reg, e);
                // Formatting and then parsing with dd/MM/yyyy drops the time of day, so a reading
                // of 14:35 becomes 00:00 of the same day.
                reg.de(WDE).tryToSetContent(formatter.parse(formatter.format(s_date)));
                reg.de(WDE).changeOriginalContent();
            }
            catch (Exception ex) {}
        }

        if (reg.getOperationClassName().equals(OC_AMEND))
        {
            // The whole document must be disabled first, so that re-enabling INI afterwards leaves
            // that one field open.
            reg.setEnabled(false);

            // Only the initial serial value stays editable
            reg.ds(SER).de(INI).setEnabled(true);
        }

        return;
    }

}
