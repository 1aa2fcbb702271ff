/* Stand-in for the customs host (not the real product): one numbered row (item) of a document. */
package so.kernel.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import so.kernel.core.interfaces.KDocumentInterface;

public abstract class KNumberedSubDocument extends DataSet implements Cloneable
{
    public KNumberedSubDocument()
    {
    }

    public abstract void define_DataModel();

    public abstract boolean isEmpty();

    public void define_DataInformation()
    {
    }

    public void define_ClientBusinessRule()
    {
        define_MandatoryDataRule();
        define_ReferenceDataRule();
        define_BusinessRule();
    }

    public void define_MandatoryDataRule()
    {
    }

    public void define_ReferenceDataRule()
    {
    }

    public void define_BusinessRule()
    {
    }

    public void define_DocumentRules(KDocumentInterface doc)
    {
    }

    public int getRankOfDocument()
    {
        return ((KNumberedSubDataSet) parent).rows.indexOf(this) + 1;
    }

    /** A new row: a copy of this prototype that keeps what its constructor got, with its own model. */
    KNumberedSubDocument newRow(KNumberedSubDataSet owner)
    {
        KNumberedSubDocument row;
        try
        {
            row = (KNumberedSubDocument) clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
        row.children = new LinkedHashMap<>();
        row.rules = new ArrayList<>();
        row.enabled = true;
        row.name = owner.name;
        row.parent = owner;
        return row;
    }
}
