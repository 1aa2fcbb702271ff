/*
 * Checks the eight-digit commodity code in an item's NEW.TAR.HSC.NB1 (plus the NB2 extension) by
 * sending a tariff lookup to the server, then fills the goods description and supplementary unit
 * rows from the reply. apply first leaves quietly when the field is disabled, the operation is
 * View, the operation class name is empty or there is no item sub-document. Each failure after
 * that reports through setError on one message destination and returns at once, so a failing check
 * leaves the item unchanged.
 */
package un.asypca.paper;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.globalConfig.util.GlobalConfigUtilities;

public class 
R_ChkTar 
extends Rule 
{
	
	private static R_ChkTar
	   sharedInstance = null;
	private DS_AuditSadItm
	   itm;
	
	
	private
	R_ChkTar()
	{
		
	}
	
	
	/**
	 * Returns one shared rule object, created on the first call.
	 */
	public final static R_ChkTar 
	sharedInstance() 
	{
		if ( null == sharedInstance )
			sharedInstance = new R_ChkTar();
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
		if ( !d.isEnabled() ) return;
		if ( "View".equals( doc.getStartedOperation().getName() ) ) return;
		String operationName = doc.getOperationClassName();
		if ( "".equals( operationName ) ) return;
		DS_AuditSadItm
		itm = (DS_AuditSadItm)d.getSubDocument();
		if ( itm == null )
			return ;
		// Runs only when NB1 or NB2 holds non-blank text. If only NB2 is filled, NB1 fails the
		// length check below and reports "HS code incorrect".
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
			// While NB2 is disabled, errors go to NB1 alone. Otherwise they go to the list of NB2
			// and NB1.
			MessageDestination
				md = (!itm.ds("NEW").ds("TAR").ds("HSC").de("NB2").isEnabled() )?md1:md2;
			String
				np = GlobalConfigUtilities.getProperty("Client.tar.config.NP");
			// The rule stops when the Client.tar.config.NP property is missing. Its value later
			// decides whether NB2 goes to the server.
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
			// Exactly eight characters are required because the code is cut at positions 6 and 8
			// below. A shorter value would make substring throw.
			if ( tar_nb1.length() != 8 )
			{
				setError
					( md, lng("HS code incorrect"), md, e );
				return;
			}
				DataSet 
					source = new DataSet();	
				
		    		source.add("HS6_COD");
		    		source.add("TAR_PR1");
		    		// The request splits NB1. For example, "12345678" gives HS6_COD "123456" and
		    		// TAR_PR1 "78". DAT carries the document's PTY.WDE content.
		    		source.de("HS6_COD").tryToSetContent
		    			( itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getContentString().substring
		    					( 0, 6 ) );
		    		source.de("TAR_PR1").tryToSetContent
		    			( itm.ds("NEW").ds("TAR").ds("HSC").de("NB1").getContentString().substring
		    					( 6, 8 ) );
		    		source.add("DAT");
		    		source.de("DAT").tryToSetContent( itm.getDocument().ds("PTY").de("WDE").getContent() );
		    		source.add("TAR_PR2");
		    		// With NP "0", TAR_PR2 is sent as null. Any other NP value sends NB2's text,
		    		// which is empty when NB2 is blank.
		    		if ("0".equals( np ))
		    		{
		    			source.de("TAR_PR2").tryToSetContent(null);
		    		}
		    		else
		 	    	{
		    			source.de("TAR_PR2").tryToSetContent
		    				( itm.ds("NEW").ds("TAR").ds("HSC").de("NB2").getString("") );
		 	    	}

		    		// tariff lookup on the server
		    		TransactionEvent 
					te = itm.getDocument().applyMiddleEvent( C_WrkPaper.CHK_TAR, source );
			// A server exception and a null result both report the same system error.
			if ( te.getException() != null )
			{
				setError
					( md, lng("System error: Server exception in rule R_ChkTar"), md, e );
				return;
			}
			
			if (te.getResult() == null)
			{
				setError
				( md, lng("System error: Server exception in rule R_ChkTar"), md, e );
				return;
			}
			// A result without a DSC element counts as an unknown code, not a system error.
			if (te.getResult().de("DSC") == null) {
				setError
				( md, lng("HS code incorrect"), md, e );
				return;
			}
			DataSet
				res = te.getResult();
			
			D_WrkPaper wrk = (D_WrkPaper) itm.getDocument();
			
			// Both branches copy the description. Only an enabled DSC may then be locked, and that
			// happens when the document's Client.AW.DecStd.HSDesc property is "Y".
			if (!itm.ds("NEW").ds("GDS").de("DSC").isEnabled())  {
				itm.ds("NEW").ds("GDS").de("DSC").tryToSetContent( res.de("DSC").getString("") );						
			}else {
				itm.ds("NEW").ds("GDS").de("DSC").tryToSetContent( res.de("DSC").getString("") );
				String tarDisable = GlobalConfigUtilities.getProperty(
						wrk, "Client.AW.DecStd.HSDesc"
					);
				if ( "Y".equals(tarDisable))
				itm.ds("NEW").ds("GDS").de("DSC").setEnabled( false );
			}
			// Rows 1 to 3 of SUP follow UM1 to UM3. A row with a unit gets its code locked and
			// filled, with quantity entry open. A row without one has its fields cleared and
			// disabled. Row 1 has no NAM handling.
			KNumberedSubDataSet
				sup = (KNumberedSubDataSet)itm.ds("NEW").ds("TAR").ds("SUP");
			
			if (!"".equals( res.de("UM1").getString("").trim() ) ) {
				sup.at(1).de("COD").setEnabled(false);
				sup.at(1).de("QTY").setEnabled(true);
				sup.at(1).de("COD").tryToSetContent( res.de("UM1").getString("").trim() );
			}else {
				sup.at(1).de("COD").tryToSetContent("");
				sup.at(1).de("QTY").tryToSetContent("");
				sup.at(1).de("COD").setEnabled(false);
				sup.at(1).de("QTY").setEnabled(false);
			}
			
			if (!"".equals( res.de("UM2").getString("").trim() ) ) {
				sup.at(2).de("COD").setEnabled(false);
				sup.at(2).de("NAM").setEnabled(false);
				sup.at(2).de("QTY").setEnabled(true);
				sup.at(2).de("COD").tryToSetContent( res.de("UM2").getString("").trim() );
			}else {
				sup.at(2).de("COD").tryToSetContent("");
				sup.at(2).de("NAM").tryToSetContent("");
				sup.at(2).de("QTY").tryToSetContent("");
				sup.at(2).de("COD").setEnabled(false);
				sup.at(2).de("NAM").setEnabled(false);
				sup.at(2).de("QTY").setEnabled(false);
			}
			
			if (!"".equals( res.de("UM3").getString("").trim() ) ) {
				sup.at(3).de("COD").setEnabled(false);
				sup.at(3).de("NAM").setEnabled(false);
				sup.at(3).de("QTY").setEnabled(true);
				sup.at(3).de("COD").tryToSetContent( res.de("UM3").getString("").trim() );
			}else {
				sup.at(3).de("COD").tryToSetContent("");
				sup.at(3).de("NAM").tryToSetContent("");
				sup.at(3).de("QTY").tryToSetContent("");
				sup.at(3).de("COD").setEnabled(false);
				sup.at(3).de("NAM").setEnabled(false);
				sup.at(3).de("QTY").setEnabled(false);
			}
		}
	}
	
	
    /**
     * Builds a localized message for the given text from the "un.asypca" resource set.
     */
    private static String 
	lng( String 
		 property ) 
	{
		return IntlObj.createMessage("un.asypca", property );
	}
}
