/* Stand-in for the customs host (not the real product): validity may not start before today. */
package so.hte;

import java.util.Date;

public class FromNowRestriction extends Restriction
{
    public FromNowRestriction(Object editor)
    {
        super(editor);
    }

    public String check(Date from, Date to)
    {
        return from != null && from.before(today()) ? "Validity may not start in the past" : null;
    }
}
