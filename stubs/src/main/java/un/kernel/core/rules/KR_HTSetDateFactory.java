/* Stand-in for the customs host (not the real product): the rule that sets the date a document reads a table at. */
package un.kernel.core.rules;

import java.util.Date;

import so.kernel.core.DataField;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_HTSetDateFactory
{
    /** On the field's event: the document reads the table at the field's date (today when it holds none). */
    public static Rule getSetDateRule(KDocument doc, String table, DataField dummy)
    {
        return new Rule()
        {
            protected void apply(KernelEvent e)
            {
                Object date = e.getDataField().getContent();
                if (date instanceof Date)
                    doc.tableDates.put(table, (Date) date);
                else
                    doc.tableDates.remove(table);
            }
        };
    }
}
