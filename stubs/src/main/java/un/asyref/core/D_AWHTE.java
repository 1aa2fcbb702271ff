/* Stand-in for the customs host (not the real product): the table editor of one historized reference table. */
package un.asyref.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import so.hte.HTStore;
import so.hte.Restriction;
import so.kernel.core.HTVerifier.Row;

public abstract class D_AWHTE
{
    public final String tableName;
    public final List<String> keys = new ArrayList<>();
    public final List<String> columns = new ArrayList<>();
    public final List<Restriction> restrictions = new ArrayList<>();

    public D_AWHTE(String tableName)
    {
        this.tableName = tableName;
    }

    public void define_CrossImplHTModel()
    {
    }

    public void defineAWSharedEditor()
    {
    }

    public void addKey(String column)
    {
        keys.add(column);
    }

    public void addColumn(String column)
    {
        columns.add(column);
    }

    public void addRestriction(Restriction restriction)
    {
        restrictions.add(restriction);
    }

    /**
     * Saves a row (values of the keys, then of the columns) valid from..to: the errors, or none and the row
     * is in the table, the version of the same key valid before it closing the day before it starts.
     */
    public List<String> save(Date from, Date to, Object... values)
    {
        List<String> errors = new ArrayList<>();
        for (Restriction r : restrictions)
            from = r.start(from);
        for (Restriction r : restrictions)
        {
            String error = r.check(from, to);
            if (error != null)
                errors.add(error);
        }
        List<String> names = new ArrayList<>(keys);
        names.addAll(columns);
        Object[] row = new Object[2 * names.size()];
        for (int i = 0; i < names.size(); i++)
        {
            row[2 * i] = names.get(i);
            row[2 * i + 1] = i < values.length ? values[i] : null;
            if (i < keys.size() && (row[2 * i + 1] == null || row[2 * i + 1].toString().trim().isEmpty()))
                errors.add(names.get(i) + " is mandatory");
        }
        List<Row> previous = new ArrayList<>();
        for (Row r : HTStore.rows(tableName))
        {
            boolean sameKey = true;
            for (int i = 0; i < keys.size(); i++)
                sameKey &= Objects.equals(String.valueOf(r.get(keys.get(i))), String.valueOf(row[2 * i + 1]));
            if (!sameKey || !overlaps(r.from, r.to, from, to))
                continue;
            if (from != null && (r.from == null || HTStore.day(r.from).before(HTStore.day(from))))
                previous.add(r);
            else
                errors.add("A row of this key is already valid from that date");
        }
        if (!errors.isEmpty())
            return errors;
        for (Row r : previous)
            r.to = new Date(HTStore.day(from).getTime() - 1);
        HTStore.put(tableName, from, to, row);
        return errors;
    }

    private static boolean overlaps(Date from1, Date to1, Date from2, Date to2)
    {
        return (to1 == null || from2 == null || !HTStore.day(to1).before(HTStore.day(from2)))
            && (to2 == null || from1 == null || !HTStore.day(to2).before(HTStore.day(from1)));
    }
}
