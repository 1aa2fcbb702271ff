/* Stand-in for the customs host (not the real product): a row saved without a validity start starts now (today). */
package so.hte;

import java.util.Date;

public class NowRestriction extends Restriction
{
    public NowRestriction(Object editor)
    {
        super(editor);
    }

    public Date start(Date from)
    {
        return from == null ? today() : from;
    }

    public String check(Date from, Date to)
    {
        return null;
    }
}
