/*
 * Narrows an attached finder to entries whose begin and end dates relate to the date held in the
 * field given at construction; when a prepare-attached-finder event arrives, both date criteria
 * are filled from that field, and other events are ignored.
 */
package un.asypca.casefile;

import so.kernel.core.DataField;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

public class R_Init_Finder_Historized implements RuleInterface, C_Case {

	/**
	 * Its content is read on each event, so later edits to the field change the filter.
	 */
	private DataField df ;

	public R_Init_Finder_Historized (DataField df) {

		this.df = df ;
	}

	@Override
	public void execute (KernelEvent kernelevent) {

		if (kernelevent instanceof PrepareAttachedFinderEvent) {
			PrepareAttachedFinderEvent pafe = (PrepareAttachedFinderEvent) kernelevent ;
			FinderInfo fi = pafe.getFinderInfo () ;
			// restrict the search to entries valid at the given date
			FinderInfo.SearchableInfo si = fi.getSearchFldInfo (FinderInfo.ds("DAT").de("BEG")) ;
			si.getFindItemStructure ().setFirstValue (this.df.getContent ());
            si.getFindItemStructure ().setOperation (1) ;

            si = fi.getSearchFldInfo (FinderInfo.ds("DAT").de("END")) ;
            si.getFindItemStructure ().setFirstValue (this.df.getContent ());
            si.getFindItemStructure ().setOperation (3) ;

            // A copy of the end criterion, switched to operation 7, becomes its OR alternative.
            final FindItemStructure fis = new FindItemStructure (si.getFindItemStructure ()) ;
            fis.setOperation (7) ;
            si.getFindItemStructure ().setOrStatement (fis) ;
		}
	}
}
