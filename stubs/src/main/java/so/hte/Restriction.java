/* Stand-in for the customs host (not the real product): a check on a row saved through a table editor. */
package so.hte;

import java.util.Date;

public abstract class Restriction
{
    protected final Object editor;

    protected Restriction(Object editor)
    {
        this.editor = editor;
    }

    /** The validity start the row is saved with (by default the one given). */
    public Date start(Date from)
    {
        return from;
    }

    /** The error for the row's validity, or null when it passes. */
    public abstract String check(Date from, Date to);

    static Date today()
    {
        return HTStore.day(new Date());
    }
}
