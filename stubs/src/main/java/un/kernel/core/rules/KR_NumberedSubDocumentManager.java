/* Stand-in for the customs host (not the real product): adds a row on its new-item event, deletes the event's row on its delete-item event. */
package un.kernel.core.rules;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_NumberedSubDocumentManager extends Rule
{
    private final KNumberedSubDataSet items;
    private final int newEventId;
    private final int delEventId;

    public KR_NumberedSubDocumentManager(DataSet items, int newEventId, int delEventId)
    {
        this.items = (KNumberedSubDataSet) items;
        this.newEventId = newEventId;
        this.delEventId = delEventId;
    }

    protected void apply(KernelEvent e)
    {
        if (e.getId() == newEventId)
            items.addRow();
        else if (e.getId() == delEventId && e.getData() instanceof KNumberedSubDocument)
            items.deleteDocument(((KNumberedSubDocument) e.getData()).getRankOfDocument());
    }
}
