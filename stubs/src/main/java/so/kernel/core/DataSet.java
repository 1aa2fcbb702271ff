/* Stand-in for the customs host (not the real product): a named set of fields and data sets. */
package so.kernel.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataSet extends Data
{
    Map<String, Data> children = new LinkedHashMap<>();

    public DataSet()
    {
        this("");
    }

    public DataSet(String name)
    {
        this.name = name;
    }

    public DataSet ds(String name)
    {
        Data d = children.get(name);
        return d instanceof DataSet ? (DataSet) d : null;
    }

    public DataField de(String name)
    {
        Data d = children.get(name);
        return d instanceof DataField ? (DataField) d : null;
    }

    public DataSet seg(String name)
    {
        DataSet d = ds(name);
        if (d == null)
            addData(d = new DataSet(name));
        return d;
    }

    public DataField add(String name)
    {
        DataField f = de(name);
        if (f == null)
            addData(f = new DataField(name));
        return f;
    }

    public void addData(Data data)
    {
        data.parent = this;
        children.put(data.name, data);
    }

    public void numberedItm(String name, KNumberedSubDocument prototype)
    {
        addData(new KNumberedSubDataSet(name, prototype));
    }

    public Collection<Data> getChildren()
    {
        return children.values();
    }

    public DataField findDataField(String dottedPath)
    {
        String[] parts = dottedPath.split("\\.");
        DataSet d = this;
        for (int i = 0; i < parts.length - 1 && d != null; i++)
            d = d.ds(parts[i]);
        return d == null ? null : d.de(parts[parts.length - 1]);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        for (Data d : children.values())
            d.setEnabled(enabled);
    }

    public void changeOriginalContent()
    {
        for (Data d : children.values())
            d.changeOriginalContent();
    }

    /** A plain copy of the contents: numbered rows become data sets named by their rank. */
    public DataSet snapshot()
    {
        DataSet copy = new DataSet(name);
        for (Data d : children.values())
        {
            if (d instanceof DataField)
            {
                DataField f = ((DataField) d).copy();
                f.copyFrom((DataField) d);
                copy.addData(f);
            }
            else
                copy.addData(((DataSet) d).snapshot());
        }
        return copy;
    }

    /** Copies the contents of a snapshot (or a data set of the same shape) into this one. */
    public void copyContentFrom(DataSet other)
    {
        for (Data d : other.children.values())
        {
            if (d instanceof DataField && de(d.name) != null)
                de(d.name).copyFrom((DataField) d);
            else if (d instanceof DataSet && ds(d.name) != null)
                ds(d.name).copyContentFrom((DataSet) d);
        }
    }
}
