/*
 * Zeroes the foreign-currency amounts of every item in a new document while its identifying data
 * is still incomplete. When any of five key values is blank and the document's operation class
 * name is "New", each item's INV, EFR, IFR, INS, OTC and DED amounts under both CUR and NEW get
 * FCX set to 0. Each zero is then recorded with changeOriginalContent.
 */
package un.asypca.paper;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.util.DebugOutput;

public class R_SetItemState extends Rule
{

    private static R_SetItemState sharedInstance = null;

    /**
     * Created on the first call and returned on every later call, so all callers share one rule
     * object.
     */
    public static final R_SetItemState sharedInstance()
    {
        if (null == sharedInstance)
        {
            sharedInstance = new R_SetItemState();
        }
        return sharedInstance;
    }

    private static String lng(String property)
    {
        return IntlObj.createMessage("un.asypca", property);
    }
    
    private R_SetItemState()
    {
    }

    public void apply(KernelEvent e)
    {
        DataField d = e.getDataField();
        D_WrkPaper doc = (D_WrkPaper) d.getDocument();
		if (doc == null) {return;}
	
         // The reset runs only while any of these is blank: company code, customs office, or the
         // registration serial, number or year. A missing value reads as "" through the default.
         if (doc.ds("CMP").de("COD").getString("").equals("")
		    ||doc.ds("TMP").ds("SAD").ds("CUO").de("COD").getString("").equals("")
		    ||doc.ds("TMP").ds("SAD").ds("REG").de("SER").getString("").equals("")
		    ||doc.ds("TMP").ds("SAD").ds("REG").de("NBR").getString("").equals("")
		    ||doc.ds("TMP").ds("SAD").ds("REG").de("YER").getString("").equals("")){
 			System.out.println(">>>>>>>>>>>> I am in R_SetItemState");
 			setState(doc);
       	}
    }


    // Set data of Current and New
    private void setState(D_WrkPaper doc) {
    	System.out.println("IN R_SetItemState - OC_NEW 1");
			// Only the "New" operation class triggers the reset; under any other operation the
			// amounts stay as they are.
			if (doc.getOperationClassName().equals("New")) {
					System.out.println("IN R_SetItemState - OC_NEW 2");
 				KNumberedSubDataSet itm_sds = (KNumberedSubDataSet) doc.ds("ITM");
   				// Items are numbered from 1, so the loop runs up to and including countDocuments.
   				for (int i = 1; i <= itm_sds.countDocuments(); i++) {
        			DS_AuditSadItm itm = (DS_AuditSadItm) itm_sds.at(i);
        			setItem("CUR",itm);
        			setItem("NEW",itm);
     			}
			}
	}
    
 	private void setItem(String data ,DS_AuditSadItm itm) {
		System.out.println("IN R_SetItemState - setItem ");
  		 // The same two steps repeat for each of the six groups: FCX is set to 0, then
  		 // changeOriginalContent is called on that same field.
  		 itm.ds(data).ds("VIT").ds("INV").ds("AMT").de("FCX").tryToSetContent(0);
  		 itm.ds(data).ds("VIT").ds("INV").ds("AMT").de("FCX").changeOriginalContent();
 		 itm.ds(data).ds("VIT").ds("EFR").ds("AMT").de("FCX").tryToSetContent(0);
 		 itm.ds(data).ds("VIT").ds("EFR").ds("AMT").de("FCX").changeOriginalContent();
 		 itm.ds(data).ds("VIT").ds("IFR").ds("AMT").de("FCX").tryToSetContent(0);
 		 itm.ds(data).ds("VIT").ds("IFR").ds("AMT").de("FCX").changeOriginalContent();
 		 itm.ds(data).ds("VIT").ds("INS").ds("AMT").de("FCX").tryToSetContent(0);
 		 itm.ds(data).ds("VIT").ds("INS").ds("AMT").de("FCX").changeOriginalContent();
 		 itm.ds(data).ds("VIT").ds("OTC").ds("AMT").de("FCX").tryToSetContent(0);
 		 itm.ds(data).ds("VIT").ds("OTC").ds("AMT").de("FCX").changeOriginalContent();
 		 itm.ds(data).ds("VIT").ds("DED").ds("AMT").de("FCX").tryToSetContent(0);
 		 itm.ds(data).ds("VIT").ds("DED").ds("AMT").de("FCX").changeOriginalContent();
 		DebugOutput.print("Finish InitDocument");
	}
	
}
