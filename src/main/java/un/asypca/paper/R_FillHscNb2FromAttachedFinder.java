/*
 * On an attached-finder import, sets the field to the result's TAR_PR2. It then writes HS6_COD
 * followed by TAR_PR1 into the TMP element beside the field. Other events are ignored.
 */
package un.asypca.paper;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.AttachedFinderImportEvent;

/**
 * Copies TAR_PR2 from the attached finder result into the field
 * and stores the combined commodity code in TMP.
 */
public class 
R_FillHscNb2FromAttachedFinder 
extends Rule 
{
	
	
	private DataField
	   field;
	
	
	public 
	R_FillHscNb2FromAttachedFinder
	( DataField 
	    field
	) 
	{
		this.field = field;
	}
	
	
	protected void 
	apply
	( KernelEvent 
	    e 
	) 
	{
		if ( e instanceof AttachedFinderImportEvent )
	    {
	      DataSet 
	        resultDoc = ((AttachedFinderImportEvent)e).getResutlDoc(),
	        resultDoc_normal = resultDoc.ds("normal");
	      field.tryToSetContent
	        ( resultDoc_normal.de("TAR_PR2").getContent() );
	     
	      // For example, "123456" and "78" give "12345678". A null TAR_PR1 is appended as the text
	      // "null".
	      String 
	    	comm_code = resultDoc.ds("normal").de("HS6_COD").getContentString()+resultDoc_normal.de("TAR_PR1").getContent();
          field.getParent().de("TMP").tryToSetContent(comm_code);		  
	    }
	}
}
