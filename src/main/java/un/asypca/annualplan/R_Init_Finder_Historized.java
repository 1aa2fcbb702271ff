/*
 * Presets the date criteria of an attached finder from a date field of the document. D_AnnualPlan
 * attaches it to both company finders with the working date WDE.
 */
package un.asypca.annualplan;

import so.kernel.core.DataField;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

/**
 * 
 * R_Init_Finder_Historized
 * 
 * Set finder data
 *  
 */
public class R_Init_Finder_Historized implements RuleInterface,C_AnnualPlan
{
    /**
     * The document field whose content is read each time a finder is prepared.
     */
    private DataField df;

    public R_Init_Finder_Historized(DataField df)
    {
		this.df=df;
	}

	public void execute(KernelEvent ie)
    {
        
        // Events of any other type are ignored.
        if(ie instanceof PrepareAttachedFinderEvent)
        {
            PrepareAttachedFinderEvent pafe=(PrepareAttachedFinderEvent)ie;   
            
           	//Getting Finder
			FinderInfo fi=pafe.getFinderInfo();
			
    		// The begin-date criterion takes the field's current value with operation 1. The
    		// end-date criterion takes the same value with operation 3, plus an OR alternative
    		// with operation 7 built from the end-date item after its value is set.
    		FinderInfo.SearchableInfo si=fi.getSearchFldInfo(FinderInfo.ds(DAT).de(BEG));
    		
    		//beginDate
    		si.getFindItemStructure().setFirstValue(df.getContent());
    		si.getFindItemStructure().setOperation(1);
    		
    		//endDate    		
            si=fi.getSearchFldInfo(FinderInfo.ds(DAT).de(END));
    		si.getFindItemStructure().setFirstValue(df.getContent());
    		si.getFindItemStructure().setOperation(3);
    		FindItemStructure fis=new FindItemStructure(si.getFindItemStructure());
    		fis.setOperation(7);
    		
    		si.getFindItemStructure().setOrStatement(fis);    

		}
    	
    }

}
