/*
 * Performs the same eight-digit commodity code check as R_ChkTar, but queries the UN_TAR_TAB table
 * directly through the verifier that VerifierDelegator supplies for the document, filtered by the
 * PTY.WDE date. The first matching row supplies the goods description and up to three
 * supplementary units. The shared instance keeps isAref, which apply sets from the current
 * document before any use. getColumn relies on it to read the row type the verifier returns.
 */
package un.asypca.paper;

import java.util.Date;
import java.util.Iterator;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.HTVerifier;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.util.Row;

import un.globalConfig.util.GlobalConfigUtilities;
import un.kernel.core.ArefHTCompatible;
import un.kernel.core.KDocument;
import un.kernel.core.VerifierDelegator;

/**
 * Checks that any HS code entered exists in the HS code tables
 */
public class 
R_ChkTarLocal 
extends Rule 
{
	
	private static R_ChkTarLocal 
	   sharedInstance = null;
	private static String
	   np = GlobalConfigUtilities.getProperty("Client.tar.config.NP");
	/**
	 * Set at the start of every apply call. It must match the verifier in use, or getColumn's cast
	 * fails.
	 */
	private boolean
	   isAref = false;
	
	private DS_AuditSadItm
	   itm;
	
	
	private
	R_ChkTarLocal()
	{
		
	}
	
	
	public final static R_ChkTarLocal 
	sharedInstance() 
	{
		if ( null == sharedInstance )
			sharedInstance = new R_ChkTarLocal();
		return sharedInstance;
	}
	
	
	public void 
	apply( KernelEvent 
	       e ) 
	{
		DataField
			d = e.getDataField();
		D_WrkPaper
			doc = (D_WrkPaper)d.getDocument();
		isAref = KDocument.isUsingAref(doc);
		if ( !d.isEnabled() ) return;
		if ( "View".equals( doc.getStartedOperation().getName() ) ) return;
		String operationName = doc.getOperationClassName();
		if ( "".equals( operationName ) ) return;
		DS_AuditSadItm
		itm = (DS_AuditSadItm)d.getSubDocument();
		if ( itm == null )
			return ;
		if ( ( (itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getContent() != null) &&
			   (!(itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getContentString().trim().equals(""))) ) 
			 ||
			 ( (itm.ds("NEW").ds("TAR").ds("HSC").de("NB2").getContent() != null) &&
			   (!(itm.ds("NEW").ds("TAR").ds("HSC").de("NB2").getContentString().trim().equals(""))) ) 
			)
		{
			MessageDestination
				md1 = itm.ds("NEW").ds("TAR").ds("HSC").de("NB1");
			MessageDestination
				md2 = getList
					( new MessageDestination[] {
						itm.ds("NEW").ds("TAR").ds("HSC").de("NB2"),
						itm.ds("NEW").ds("TAR").ds("HSC").de("NB1")
					});
			// When NB2 is disabled, errors go to NB1 only. Otherwise they go to NB2 and NB1
			// together.
			MessageDestination
				md = (!itm.ds("NEW").ds("TAR").ds("HSC").de("NB2").isEnabled() )?md1:md2;
			String
				np = GlobalConfigUtilities.getProperty("Client.tar.config.NP");
			if ( np == null )
			{
				setError
					( md, lng("Configuration is not set correctly, please contact your administrator"), md, e );
				return;
			}
			String
			    tar_nb1 = itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getString(""),
			    tar_nb2 = itm.ds("NEW").ds("TAR").ds("HSC").de("NB2").getString("");
			boolean
		    	exist = false;
			// Cutting NB1 at 6 and 8 below needs exactly eight characters.
			if ( tar_nb1.length() != 8 )
			{
				setError
					( md, lng("HS code incorrect"), md, e );
				return;
			}
			
		    ArefHTCompatible arefcomp = VerifierDelegator.getVerifier(doc);
		    Date wde = (Date)itm.getDocument().ds("PTY").de("WDE").getContent();
		    String tar_pr2= itm.ds("NEW").ds("TAR").ds("HSC").de("NB2").getString("");
		    
		    // NP "2" requires NB2 to have at least two characters and NP "3" at least three. For
		    // example, NP "3" with NB2 "12" is rejected. Other NP values skip this check.
		    if (("2".equals(np)  && tar_pr2.length()<2)  || ("3".equals(np)  && tar_pr2.length()<3) ) {
		    	 setError
				( md, lng("HS code incorrect, HS2 mandatory"), md, e );
		    	return;
		    }	    
		    
		    String[] colName = null;
		    Object[] colValue = null;
	    	// NP "0" filters on HS6_COD and TAR_PR1 only. Any other value also matches TAR_PR2
	    	// against NB2's text, e.g. "12345678" with NB2 "01" gives "123456", "78", "01".
	    	if ("0".equals( np ) )
	    	{
	    		colName = new String[]{"HS6_COD","TAR_PR1"};
	    		colValue = new Object[]{itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getContentString().substring(0,6),itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getContentString().substring(6, 8)};
	    	}
	    	else {
	    		colName = new String[]{"HS6_COD","TAR_PR1","TAR_PR2"};
	    		colValue = new Object[]{itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getContentString().substring(0,6),itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getContentString().substring(6, 8),tar_pr2};	    		
	    	}				
	    	 
				Iterator it = arefcomp.find("UN_TAR_TAB",wde,colName,colValue);

		
		String dsc = null, uom1 = null, uom2 = null, uom3 = null;			
		
		// Only the first matching row is read. No iterator or no rows reports "HS code incorrect".
		if(it != null && it.hasNext()) {
			Object rw = it.next();
			dsc = (String)getColumn(rw,"TAR_DSC");
			uom1 = (String)getColumn(rw,"UOM_COD1"); 
			uom2 = (String)getColumn(rw,"UOM_COD2"); 
			uom3 = (String)getColumn(rw,"UOM_COD3"); 
					
				
			D_WrkPaper wrk = (D_WrkPaper) itm.getDocument();
			
			// Either way the description is filled. An enabled DSC is then always locked, with no
			// configuration check.
			if (!itm.ds("NEW").ds("GDS").de("DSC").isEnabled())  {
				itm.ds("NEW").ds("GDS").de("DSC").tryToSetContent( dsc );						
			}else {
				itm.ds("NEW").ds("GDS").de("DSC").tryToSetContent( dsc );
				itm.ds("NEW").ds("GDS").de("DSC").setEnabled( false );
			}
			KNumberedSubDataSet
				sup = (KNumberedSubDataSet)itm.ds("NEW").ds("TAR").ds("SUP");
			
			// Emptiness is tested before trimming, so a whitespace-only unit counts as present. It
			// then stores "" while quantity entry opens.
			if (uom1 != null && !"".equals( uom1 ) ) {
				sup.at(1).de("COD").setEnabled(false);
				sup.at(1).de("QTY").setEnabled(true);
				sup.at(1).de("COD").tryToSetContent( uom1.trim() );
			}else {
				sup.at(1).de("COD").tryToSetContent("");
				sup.at(1).de("QTY").tryToSetContent("");
				sup.at(1).de("COD").setEnabled(false);
				sup.at(1).de("QTY").setEnabled(false);
			}
			
			if (uom2 != null && !"".equals( uom2 ) ) {
				sup.at(2).de("COD").setEnabled(false);
				sup.at(2).de("NAM").setEnabled(false);
				sup.at(2).de("QTY").setEnabled(true);
				sup.at(2).de("COD").tryToSetContent( uom2.trim() );
			}else {
				sup.at(2).de("COD").tryToSetContent("");
				sup.at(2).de("NAM").tryToSetContent("");
				sup.at(2).de("QTY").tryToSetContent("");
				sup.at(2).de("COD").setEnabled(false);
				sup.at(2).de("NAM").setEnabled(false);
				sup.at(2).de("QTY").setEnabled(false);
			}
			
			if (uom3 != null && !"".equals( uom3 ) ) {
				sup.at(3).de("COD").setEnabled(false);
				sup.at(3).de("NAM").setEnabled(false);
				sup.at(3).de("QTY").setEnabled(true);
				sup.at(3).de("COD").tryToSetContent( uom3.trim() );
			}else {
				sup.at(3).de("COD").tryToSetContent("");
				sup.at(3).de("NAM").tryToSetContent("");
				sup.at(3).de("QTY").tryToSetContent("");
				sup.at(3).de("COD").setEnabled(false);
				sup.at(3).de("NAM").setEnabled(false);
				sup.at(3).de("QTY").setEnabled(false);
			}
			}else {
				setError
				( md, lng("HS code incorrect"), md, e );				
			}
		// The iterator is closed whenever find returned one, including when it held no rows.
		if(it != null)
			arefcomp.closeIterator(it);
		}
	}	
	
	
    private static String 
	lng( String 
		 property ) 
	{
		return IntlObj.createMessage("un.asypca", property );
	}
    
    /**
     * Casts to so.util.Row under Aref and to HTVerifier.Row otherwise. Both are read by column
     * name.
     */
    private Object getColumn(Object rowIn, String column) {
		if(isAref) {
			Row row = (Row)rowIn;
			return row.get(column);
		} else {
			HTVerifier.Row row = (HTVerifier.Row)rowIn;
			return row.get(column);
		}		 
	}
}
