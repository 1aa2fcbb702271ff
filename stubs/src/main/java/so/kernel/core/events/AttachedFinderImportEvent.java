/* Stand-in for the customs host (not the real product): fired to an attached finder's rules on the chosen row. */
package so.kernel.core.events;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;

public class AttachedFinderImportEvent extends KernelEvent
{
    private final DataSet resultDoc;

    public AttachedFinderImportEvent(DataField field, DataSet resultDoc)
    {
        super(0, field, field, field);
        this.resultDoc = resultDoc;
    }

    public DataSet getResutlDoc()
    {
        return resultDoc;
    }
}
