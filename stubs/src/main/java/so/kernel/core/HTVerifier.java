/* Stand-in for the customs host (not the real product): rows of the historized tables. */
package so.kernel.core;

import java.util.Date;
import java.util.Map;

import so.hte.HTStore;

public class HTVerifier
{
    /** A table row: its column values and its validity, whole days from..to (null = open). */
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

        /** Whether the row is valid on the day of the date (today when none). */
        public boolean validAt(Date date)
        {
            Date day = HTStore.day(date == null ? new Date() : date);
            return (from == null || !HTStore.day(from).after(day)) && (to == null || !HTStore.day(to).before(day));
        }
    }
}
