/* Stand-in for the customs host (not the real product): the rule that looks a code up in a table and copies columns. */
package un.kernel.core.rules;

import java.util.List;

import so.hte.HTStore;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.HTVerifier.Row;

public class KR_HTConnectorFactory
{
    /**
     * On the field's event: the row of the table valid at the document's date for the table whose keyCol is the
     * field's content gives its targetCols to the targets; none -> an error on the field and the targets emptied;
     * an empty field empties the targets.
     */
    public static Rule getHTConnectorRule(KDocument doc, String table, int colIdx, String keyCol, Data[] targets, String[] targetCols)
    {
        return new Rule()
        {
            protected void apply(KernelEvent e)
            {
                DataField field = e.getDataField();
                String key = field.getString("").trim();
                List<Row> rows = key.isEmpty() ? List.of() : HTStore.find(table, doc.getTableDate(table), new String[] {keyCol}, new Object[] {key});
                if (!key.isEmpty() && rows.isEmpty())
                    setError(field, "Unknown code in " + table + ": " + key);
                for (int i = 0; i < targets.length; i++)
                    ((DataField) targets[i]).tryToSetContent(rows.isEmpty() ? null : rows.get(0).get(targetCols[i]));
            }
        };
    }

    public static Rule getHTConnectorRule(KDocument doc, String table, int colIdx, String keyCol, Data target, String targetCol)
    {
        return getHTConnectorRule(doc, table, colIdx, keyCol, new Data[] {target}, new String[] {targetCol});
    }
}
