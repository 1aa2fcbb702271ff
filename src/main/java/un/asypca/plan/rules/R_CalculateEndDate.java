/*
 * Computes the LIND/DAT/END date as the start date plus seven days per week in WKS. It raises an
 * error on WKS when the week count is zero or negative.
 */
package un.asypca.plan.rules;

import java.util.Calendar;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asypca.plan.D_Plan;

public class R_CalculateEndDate extends Rule {
    private D_Plan doc;

    private static String lng(String property) {
        return IntlObj.createMessage("un.asypca", property);
    }

    public R_CalculateEndDate(D_Plan doc) {
        this.doc = doc;
    }

    protected void apply(KernelEvent e) {
        Date start_date = (Date) doc.ds("LIND").ds("DAT").de("STA").getContent();

        // getInt(0) makes a missing week count read as 0, which falls into the error branch below.
        int weeks = doc.ds("LIND").ds("DAT").de("WKS").getInt(0);

        if (weeks > 0 && start_date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(start_date);
            // Calendar.add carries over into months and years, so weeks = 3 moves the date forward
            // 21 days even across a month end.
            cal.add(Calendar.DATE, 7 * weeks);
            doc.ds("LIND").ds("DAT").de("END").tryToSetContent(cal.getTime());
        }
        // With a positive week count but no start date, nothing is set and no error is raised.
        // With zero or fewer weeks, any existing end date is left untouched.
        if (weeks <= 0) {
            setError(doc.ds("LIND").ds("DAT").de("WKS"), lng("Number of weeks should be more than 0"));
        }
    }
}
