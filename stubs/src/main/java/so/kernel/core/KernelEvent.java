/* Stand-in for the customs host (not the real product): an event handed to rules. */
package so.kernel.core;

public class KernelEvent
{
    private final int id;
    private Object source;
    private DataField dataField;
    private Data data;

    public KernelEvent(int id)
    {
        this.id = id;
    }

    public KernelEvent(int id, Object source, DataField dataField, Data data)
    {
        this(id);
        this.source = source;
        this.dataField = dataField;
        this.data = data;
    }

    public int getId()
    {
        return id;
    }

    public Object getSource()
    {
        return source;
    }

    public DataField getDataField()
    {
        return dataField;
    }

    public Data getData()
    {
        return data;
    }

    /** The document the event belongs to. */
    public Document getDocument()
    {
        if (source instanceof Data)
            return ((Data) source).getDocument();
        return dataField == null ? null : dataField.getDocument();
    }
}
