/* Stand-in for the customs host (not the real product): the row must have a validity start (the editor gives today when none is typed). */
package so.hte;

import java.util.Date;

public class NowRestriction extends Restriction
{
    public NowRestriction(Object editor)
    {
        super(editor);
    }

    public String check(Date from, Date to)
    {
        return from == null ? "Validity start is mandatory" : null;
    }
}
