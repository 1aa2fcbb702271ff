/*
 * Copies the four-digit year of the document's work date into PLA/YEA. It does nothing when no
 * work date is set.
 */
package un.asypca.plan.rules;

import java.text.SimpleDateFormat;
import java.util.Date;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asypca.plan.D_Plan;

public class R_ExtractYear extends Rule {

    private D_Plan document;

    public R_ExtractYear(D_Plan document) {
        this.document = document;
    }

    protected void apply(KernelEvent e) {
        Date wde = (Date) document.de("WDE").getContent();
        if (wde != null) {
            // The year is formatted in the default time zone. For a null WDE, PLA/YEA keeps
            // whatever value it held before.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
            String year = formatter.format(wde);
            document.ds("PLA").de("YEA").setString(year);
        }
    }

}
