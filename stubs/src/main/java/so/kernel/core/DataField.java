/* Stand-in for the customs host (not the real product): a field holding one content. */
package so.kernel.core;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class DataField extends Data
{
    private Object content;
    private Object original;
    private boolean dateType;
    private boolean linked;
    private AttachedFinderInfo attachedFinder;
    private boolean changing;

    public DataField()
    {
    }

    DataField(String name)
    {
        this.name = name;
    }

    public Object getContent()
    {
        return content;
    }

    public Object getOriginalContent()
    {
        return original;
    }

    /**
     * Keeps the object; empty text is no content; a date field keeps a Date and reads dd/MM/yyyy text.
     * A different value fires DATA_CHANGED on the field at once, unless a stored document is being loaded
     * or the field's DATA_CHANGED is being handled.
     */
    public void tryToSetContent(Object value)
    {
        if (value instanceof String && ((String) value).isEmpty())
            value = null;
        if (dateType && value instanceof String)
        {
            try
            {
                value = dateFormat().parse(((String) value).trim());
            }
            catch (ParseException e)
            {
                return;
            }
        }
        String before = getString();
        content = value;
        if (changing || EventStack.importing || Objects.equals(before, getString()))
            return;
        changing = true;
        try
        {
            fireUp(KernelEventConstants.DATA_CHANGED);
        }
        finally
        {
            changing = false;
        }
    }

    public void tryToSetContentNull()
    {
        tryToSetContent(null);
    }

    /** An event on the field, to its rules and those of every data set that holds it up to the document. */
    public void fireUp(int eventId)
    {
        KernelEvent e = new KernelEvent(eventId, this, this, this);
        for (Data d = this; d != null; d = d.getParent())
            d.fire(e);
    }

    public String getContentString()
    {
        return getString("");
    }

    public String getString()
    {
        return getString(null);
    }

    public String getString(String dflt)
    {
        if (content == null)
            return dflt;
        if (content instanceof Date)
            return dateFormat().format((Date) content);
        if (content instanceof Double || content instanceof Float)
            return BigDecimal.valueOf(((Number) content).doubleValue()).stripTrailingZeros().toPlainString();
        if (content instanceof BigDecimal)
            return ((BigDecimal) content).toPlainString();
        return content.toString();
    }

    public void setString(String value)
    {
        tryToSetContent(value);
    }

    public double getDouble(double dflt)
    {
        if (content instanceof Number)
            return ((Number) content).doubleValue();
        try
        {
            return Double.parseDouble(getString("").trim());
        }
        catch (NumberFormatException e)
        {
            return dflt;
        }
    }

    public void setDouble(double value)
    {
        tryToSetContent(value);
    }

    public int getInt(int dflt)
    {
        if (content instanceof Number)
            return ((Number) content).intValue();
        try
        {
            return Integer.parseInt(getString("").trim());
        }
        catch (NumberFormatException e)
        {
            return dflt;
        }
    }

    public void setInteger(int value)
    {
        tryToSetContent(value);
    }

    public void setDateType()
    {
        dateType = true;
    }

    public boolean isDateType()
    {
        return dateType;
    }

    public void setLinkedField(boolean linked)
    {
        this.linked = linked;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void copyFrom(DataField other)
    {
        tryToSetContent(other.content);
    }

    public void changeOriginalContent()
    {
        original = content;
    }

    public void setAttachedFinder(String finder, String key, String label)
    {
        attachedFinder = new AttachedFinderInfo(finder, key, label);
    }

    public AttachedFinderInfo getAttachedFinder()
    {
        return attachedFinder;
    }

    /** The numbered row that holds this field, if any. */
    public KNumberedSubDocument getSubDocument()
    {
        for (DataSet d = parent; d != null; d = d.parent)
            if (d instanceof KNumberedSubDocument)
                return (KNumberedSubDocument) d;
        return null;
    }

    public DataSet getAncestor(String name)
    {
        for (DataSet d = parent; d != null; d = d.parent)
            if (name.equals(d.name))
                return d;
        return null;
    }

    DataField copy()
    {
        DataField f = new DataField(name);
        f.dateType = dateType;
        f.linked = linked;
        f.humanName = humanName;
        return f;
    }

    static SimpleDateFormat dateFormat()
    {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        f.setLenient(false);
        return f;
    }
}
