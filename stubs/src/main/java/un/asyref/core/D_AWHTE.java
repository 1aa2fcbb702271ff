/* Stand-in for the customs host (not the real product): the table editor of one historized reference table. */
package un.asyref.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import so.hte.HTStore;
import so.hte.Restriction;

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

    /** Saves a row (values of the keys, then of the columns): the restrictions' errors, or none and the row is in the table. */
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
        if (!errors.isEmpty())
            return errors;
        List<String> names = new ArrayList<>(keys);
        names.addAll(columns);
        Object[] row = new Object[2 * names.size()];
        for (int i = 0; i < names.size(); i++)
        {
            row[2 * i] = names.get(i);
            row[2 * i + 1] = i < values.length ? values[i] : null;
        }
        HTStore.keys.put(tableName, keys);
        HTStore.put(tableName, from, to, row);
        return errors;
    }
}
