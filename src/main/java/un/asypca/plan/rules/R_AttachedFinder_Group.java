/*
 * Pre-fills the criteria of an attached group finder when a prepare event arrives, using the work
 * date and code fields passed in. A non-empty code goes into the GRP/COD criterion. The work date
 * goes into the DAT/STA and DAT/END criteria, which are also marked hidden. An operation 7
 * alternative is chained to the end criterion, and import events are ignored.
 */
package un.asypca.plan.rules;

import so.kernel.core.DataField;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.AttachedFinderImportEvent;
import so.kernel.core.events.PrepareAttachedFinderEvent;

import un.asypca.plan.C_Plan;

public class R_AttachedFinder_Group extends Rule implements C_Plan {

    private DataField wde;
    private DataField code;

    public R_AttachedFinder_Group(DataField wde, DataField code) {
        this.wde = wde;
        this.code = code;
    }

    protected void apply(KernelEvent e) {
        if (e instanceof PrepareAttachedFinderEvent) {

            PrepareAttachedFinderEvent event = (PrepareAttachedFinderEvent) e;
            FinderInfo finderInfo = event.getFinderInfo();

            if (!code.getString("").equalsIgnoreCase(""))
            {
                // Unlike the company finder, the code criterion sits under the GRP segment of the
                // finder and not at its top level.
                FinderInfo.SearchableInfo cod = finderInfo.getSearchFldInfo(FinderInfo.ds("GRP").de("COD"));
                cod.getFindItemStructure().setFirstValue(code.getString(""));
                cod.getFindItemStructure().setOperation(3);
            }

            FinderInfo.SearchableInfo validFrom = finderInfo.getSearchFldInfo(FinderInfo.ds("DAT").de("STA"));
            validFrom.getFindItemStructure().setFirstValue(wde.getContent());
            validFrom.getFindItemStructure().setOperation(1);
            // Hiding keeps the date filter applied while not showing it as an editable criterion.
            // The code criterion above is not hidden.
            validFrom.getFindItemStructure().setHidden(true);

            FinderInfo.SearchableInfo validTo= finderInfo.getSearchFldInfo(FinderInfo.ds("DAT").de("END"));
            validTo.getFindItemStructure().setFirstValue(wde.getContent());
            validTo.getFindItemStructure().setOperation(3);
            // The hidden flag is set before the alternative is built below, so the copy is made
            // from a structure that is already hidden.
            validTo.getFindItemStructure().setHidden(true);

            // End date may also be empty (open-ended validity)
            FindItemStructure validToStructure =new FindItemStructure(validTo.getFindItemStructure());
            validToStructure.setOperation(7);
            validTo.getFindItemStructure().setOrStatement(validToStructure);
        }
        else if (e instanceof AttachedFinderImportEvent) {

        }
    }

}
