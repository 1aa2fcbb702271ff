/* Stand-in for the customs host (not the real product): validity may not end before it starts. */
package so.hte;

import java.util.Date;

public class IntervalRestriction extends Restriction
{
    public IntervalRestriction(Object editor)
    {
        super(editor);
    }

    public String check(Date from, Date to)
    {
        return from != null && to != null && HTStore.day(to).before(HTStore.day(from)) ? "Validity may not end before it starts" : null;
    }
}
