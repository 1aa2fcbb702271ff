package un.asypca.cashMgt;

import so.kernel.core.DataField;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

//--------------------------------------------------------------------------------------------------------
/**
 * This private rule sets the effectivity date criteria of an attached finder from the field value.
 */
public class R_Init_Finder_Historized implements RuleInterface{
    /**
     * Field whose content sets the date criteria.
     */
    private DataField df;

    public R_Init_Finder_Historized(DataField df){
        this.df=df;
    }

    public void execute(KernelEvent event){
        // Other event types are ignored.
        if(event instanceof PrepareAttachedFinderEvent){
            PrepareAttachedFinderEvent pafe = (PrepareAttachedFinderEvent)event;
            FinderInfo fi = pafe.getFinderInfo();

        // Begin date compared with the field value
            FinderInfo.SearchableInfo si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("BEG"));
            si.getFindItemStructure().setFirstValue(df.getContent());
            si.getFindItemStructure().setOperation(1);

        // End date compared with the field value, with an alternative OR condition
            si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("END"));
            si.getFindItemStructure().setFirstValue(df.getContent());
            si.getFindItemStructure().setOperation(3);

            // The copy is made from the END criterion, so the OR branch shares its value and
            // differs only in operation. It is copied before setOperation so that the END
            // criterion keeps operation 3.
            FindItemStructure fis = new FindItemStructure(si.getFindItemStructure());
            fis.setOperation(7);
            si.getFindItemStructure().setOrStatement(fis);
        }
    }
}
