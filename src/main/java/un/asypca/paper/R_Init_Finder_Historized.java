/*
 * Presets the search criteria of a finder attached to a field. Both the DAT/BEG and DAT/END
 * criteria take that field's current content as their first value, with operation codes 1 and 3.
 * END also gets an OR alternative with operation 7. Events of any other type are ignored.
 */
package un.asypca.paper;

import so.kernel.core.DataField;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

public class R_Init_Finder_Historized implements RuleInterface, C_WrkPaper {
    /**
     * Read on each execute call, so the finder uses the field's content at preparation time, not
     * at construction.
     */
    private DataField df;

    /**
     * Initializes rule
     * @param df which field needs init.
     */
    public R_Init_Finder_Historized(DataField df) {
        super();
        this.df = df;
    }

    /*
     * @see RuleInterface#execute(KernelEvent)
     */
    public void execute(KernelEvent kernelevent) {
        if (kernelevent instanceof PrepareAttachedFinderEvent) {
            PrepareAttachedFinderEvent pafe = (PrepareAttachedFinderEvent)kernelevent;
            FinderInfo fi = pafe.getFinderInfo();
            FinderInfo.SearchableInfo si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("BEG"));
            si.getFindItemStructure().setFirstValue(df.getContent());
            si.getFindItemStructure().setOperation(1);
            si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("END"));
            si.getFindItemStructure().setFirstValue(df.getContent());
            si.getFindItemStructure().setOperation(3);

            // Built from END's criterion after its value is set, so the alternative carries the
            // same first value and differs only in operation.
            FindItemStructure fis = new FindItemStructure(si.getFindItemStructure());
            fis.setOperation(7);
            si.getFindItemStructure().setOrStatement(fis);
        }
    }
}
