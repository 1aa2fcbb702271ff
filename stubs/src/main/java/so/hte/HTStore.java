/* Stand-in for the customs host (not the real product): the one in-memory store of historized tables. */
package so.hte;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import so.kernel.core.HTVerifier.Row;

public class HTStore
{
    private static final Map<String, List<Row>> tables = new HashMap<>();
    /** The key columns of the tables kept through an editor; other tables are keyed by the columns searched. */
    public static final Map<String, List<String>> keys = new HashMap<>();

    /** Puts a row: columns as name, value pairs, kept as given (rules read e.g. MOP_VAL as Double); validity from..to (null = open). */
    public static Row put(String table, Date from, Date to, Object... namesAndValues)
    {
        Map<String, Object> columns = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2)
            columns.put((String) namesAndValues[i], namesAndValues[i + 1]);
        Row row = new Row(columns, from, to);
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        return row;
    }

    public static List<Row> rows(String table)
    {
        return tables.getOrDefault(table, List.of());
    }

    /**
     * The rows of the table valid at the date (today when none) whose columns hold the values: of the rows
     * of one key, the newest version (the latest start, then the last saved).
     */
    public static List<Row> find(String table, Date date, String[] columns, Object[] values)
    {
        List<Row> found = new ArrayList<>();
        for (Row row : rows(table))
        {
            boolean match = row.validAt(date);
            for (int i = 0; match && i < columns.length; i++)
                match = values[i] != null && Objects.equals(String.valueOf(row.get(columns[i])), String.valueOf(values[i]));
            if (match)
                found.add(row);
        }
        List<String> key = keys.getOrDefault(table, List.of(columns));
        List<Row> newest = new ArrayList<>();
        for (int i = 0; i < found.size(); i++)
        {
            boolean superseded = false;
            for (int j = 0; j < found.size(); j++)
            {
                int later = compare(found.get(j).from, found.get(i).from);
                superseded |= (later > 0 || later == 0 && j > i) && sameKey(found.get(i), found.get(j), key);
            }
            if (!superseded)
                newest.add(found.get(i));
        }
        return newest;
    }

    private static int compare(Date a, Date b)
    {
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : day(a).compareTo(day(b));
    }

    private static boolean sameKey(Row a, Row b, List<String> key)
    {
        for (String column : key)
            if (!Objects.equals(String.valueOf(a.get(column)), String.valueOf(b.get(column))))
                return false;
        return true;
    }

    public static void clear()
    {
        tables.clear();
        keys.clear();
    }

    /** The start of the date's day. */
    public static Date day(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
