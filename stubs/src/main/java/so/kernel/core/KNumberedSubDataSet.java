/* Stand-in for the customs host (not the real product): the numbered rows of one item kind. */
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

public class KNumberedSubDataSet extends DataSet
{
    final KNumberedSubDocument prototype;
    final List<KNumberedSubDocument> rows = new ArrayList<>();

    KNumberedSubDataSet(String name, KNumberedSubDocument prototype)
    {
        super(name);
        this.prototype = prototype;
    }

    /** The row of that rank (1-based), making the missing rows up to it. */
    public DataSet at(int rank)
    {
        while (rows.size() < rank)
            addRow();
        return rows.get(rank - 1);
    }

    public KNumberedSubDocument addRow()
    {
        KNumberedSubDocument row = prototype.newRow(this);
        rows.add(row);
        row.define_DataModel();
        row.define_ClientBusinessRule();
        row.define_DocumentRules((KDocument) getDocument());
        if (!enabled)
            row.setEnabled(false);
        row.fire(new KernelEvent(KernelEventConstants.SUB_DOCUMENT_INIT, row, null, row));
        return row;
    }

    public int countDocuments()
    {
        return rows.size();
    }

    public KNumberedSubDocument getDocument(int rank)
    {
        return rank < 1 || rank > rows.size() ? null : rows.get(rank - 1);
    }

    /** Deletes the row of that rank; later rows move up. */
    public void deleteDocument(int rank)
    {
        if (rank >= 1 && rank <= rows.size())
            rows.remove(rank - 1).parent = null;
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        for (KNumberedSubDocument row : rows)
            row.setEnabled(enabled);
    }

    public void changeOriginalContent()
    {
        for (KNumberedSubDocument row : rows)
            row.changeOriginalContent();
    }

    public DataSet snapshot()
    {
        DataSet copy = new DataSet(name);
        for (int i = 1; i <= rows.size(); i++)
        {
            DataSet row = rows.get(i - 1).snapshot();
            row.name = String.valueOf(i);
            copy.addData(row);
        }
        return copy;
    }

    public void copyContentFrom(DataSet snapshot)
    {
        while (rows.size() > 0)
            deleteDocument(rows.size());
        for (int i = 1; snapshot.ds(String.valueOf(i)) != null; i++)
            at(i).copyContentFrom(snapshot.ds(String.valueOf(i)));
    }
}
