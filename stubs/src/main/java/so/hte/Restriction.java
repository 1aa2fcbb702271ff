/* Stand-in for the customs host (not the real product): a check on a row saved through a table editor. */
package so.hte;

import java.util.Calendar;
import java.util.Date;

public abstract class Restriction
{
    protected final Object editor;

    protected Restriction(Object editor)
    {
        this.editor = editor;
    }

    /** The error for the row's validity, or null when it passes. */
    public abstract String check(Date from, Date to);

    static Date today()
    {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
