/*
 * Sets up a cash-management document when it is initialised. The office code field (IDE COD)
 * starts disabled, and WDE is set to the server date whenever an operation class name is present.
 * For the "New" operation, the office code is enabled again. On the client or applet side it is
 * also filled with the user's first authorised office, or else the client's default office. The
 * first three payment amounts, the balances, the payment counter and the global payment amount are
 * then set to zero.
 */
package un.asypca.cashMgt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import so.kernel.Global;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.asypca.sharedUtils.ServerDate;

//---------------------------------------------------------------------------------------------------------
/**
 * Set date field to server date
 * Initialize a new document
 */
public class R_Init_Document extends Rule{
    @Override
    public void apply(KernelEvent e){

    	D_cashMgt doc = (D_cashMgt)e.getSource();
        // The field stays disabled unless the "New" branch below enables it again.
        doc.ds("IDE").de("COD").setEnabled(false); // FIELD IS ENABLED ONLY WHEN USER CREATES THE CAUTION

        //DOC INIT
        if(!"".equals(doc.getOperationClassName())){
            // Any failure while fetching or converting the server date is swallowed, and WDE keeps
            // its previous content.
            try{
                // Formatting and then parsing with a day-only pattern drops the time of day, so
                // 14:35 on a given day becomes 00:00 on that same day.
                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                ServerDate s_date=new ServerDate();
                s_date.initServerDate(doc,e);
                //-------------Set date field to server date------------------
                doc.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date)));
                doc.de("WDE").changeOriginalContent();
            }catch(Exception ex){
            }
        }

        if(doc.getOperationClassName().equals("New")){

            doc.ds("IDE").de("COD").setEnabled(true); // THIS FIELD IS ONLY RELEVANT WHEN CREATING A NEW RECORD

            // The authorised offices are only looked up on the client or applet side; otherwise
            // the office code is left as it was.
            if(Global.isClient() || Global.isApplet()) {
                String default_CuoClear = Document.getClientProperty(".AW.DefaultOfficeOfClearance");

                // A non-empty comma-separated list of authorised offices overrides the default
                // property with its first trimmed entry, so "A, B" gives "A".
                TransactionEvent te = doc.applyMiddleEvent(C_cashMgt.GET_USR_AUTHORIZED_CUOS, new DataSet()); // RETRIEVE USER AUTHORIZED CUOs
                DataSet result = te.getResult();

                if (result != null) {
                    final String usrAuthorizedCuos = result.de("User authorized customs offices").getString("").trim();

                    if (!usrAuthorizedCuos.equals("")) {
                        final String[] value = usrAuthorizedCuos.split(",");

                        if (value != null && value.length > 0) default_CuoClear = value[0].trim();
                    }
                } 
 
               // When there is neither a default nor an authorised office, the code is set to an
               // empty string, not null.
               doc.ds("IDE").de("COD").setString(default_CuoClear == null ? "" : default_CuoClear);
               doc.ds("IDE").changeOriginalContent();
            }

            // FORMAT Means of payment
            KNumberedSubDataSet mop_sds = (KNumberedSubDataSet)doc.ds("MOP");
            DS_cashMop mop;
            // Only rows 1 to 3 are formatted, and their bank code starts disabled;
            // R_isBankCodeRequired enables it when the payment code needs a bank.
            for(int i=1 ; i<=3 ;i++){
                mop = (DS_cashMop)mop_sds.at(i);
                mop.de("AMT").setDouble(0);
                mop.de("AMT").changeOriginalContent();
                mop.de("BNK").setEnabled(false);
            }
           
            // BALANCES
            doc.ds("BAL").de("CUR").setDouble(0);
            doc.ds("BAL").de("PRE").setDouble(0);
        
            doc.ds("BAL").changeOriginalContent();

            // The counter starts at zero to match the cleared amounts; R_UpdateNbrOfMops
            // recomputes it later.
            doc.ds("IDE").ds("TOT").de("MOP").setInteger(0);
            doc.ds("IDE").ds("TOT").de("MOP").changeOriginalContent();

            // FORMAT THE GLOBAL AMOUNT
            doc.ds("AMT").de("MOP").setDouble(0);
            doc.ds("AMT").de("MOP").changeOriginalContent();
        }
    }
}
