/* Stand-in for the customs host (not the real product): rows of the historized tables. */
package so.kernel.core;

import java.util.Date;
import java.util.Map;

public class HTVerifier
{
    /** A table row: its column values and its validity (to null = open-ended). */
    public static class Row implements so.util.Row, un.kernel.core.ArefHTRow
    {
        public final Map<String, Object> columns;
        public final Date from;
        public final Date to;

        public Row(Map<String, Object> columns, Date from, Date to)
        {
            this.columns = columns;
            this.from = from;
            this.to = to;
        }

        public Object get(String column)
        {
            return columns.get(column);
        }

        public boolean validAt(Date date)
        {
            return date == null || ((from == null || !from.after(date)) && (to == null || !to.before(date)));
        }
    }
}
