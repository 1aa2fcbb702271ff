/* Stand-in for the customs host (not the real product): fired to an attached finder's rules before it searches. */
package so.kernel.core.events;

import so.kernel.core.DataField;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;

public class PrepareAttachedFinderEvent extends KernelEvent
{
    private final FinderInfo finderInfo;

    public PrepareAttachedFinderEvent(DataField field, FinderInfo finderInfo)
    {
        super(0, field, field, field);
        this.finderInfo = finderInfo;
    }

    public FinderInfo getFinderInfo()
    {
        return finderInfo;
    }
}
