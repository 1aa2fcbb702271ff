/*
 * Rebuilds the CMP, GRP, SAU and AAU data of a D_Pca document from its company code, plan year,
 * plan reference and WDE date. apply first blanks every derived field and empties the AAU table,
 * so values from a previous key never survive. Only when all four inputs are present does it call
 * the ME_RETRIEVE_DATA middle event and copy the reply back, joining the usernames into the
 * document's USR field. A failed or incomplete reply leaves the fields blank and puts an error on
 * the three key fields.
 */
package un.asypca.mts.rules;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.asypca.mts.C_Pca;
import un.asypca.mts.D_Pca;

/**
 *		Rule that executes the service which retrieves data 
 *		about the company and the group assigned the selected plan
 */

public class R_RetrieveData extends Rule{

	private D_Pca doc;

    /**
     * Utility function to get the internationalized resources bundles
     * @param property: property name
     * @return translated message
     */

    private static String lng(String property) {
        return IntlObj.createMessage("un.asypca", property);
    }

    public R_RetrieveData(D_Pca doc) {
        this.doc = doc;
    }

    @Override
    protected void apply(KernelEvent e) {
      
       //clear retrieved data
       doc.ds("CMP").de("NAM").setString("");
       doc.ds("CMP").de("EMA").setString("");
       doc.ds("CMP").de("TEL").setString("");
       doc.ds("GRP").de("COD").setString("");
       doc.ds("GRP").de("NAM").setString("");
       doc.ds("SAU").de("CRD").setString("");
       doc.ds("SAU").de("NAM").setString("");
       doc.ds("SAU").de("USR").setString("");
       doc.de("USR").setString("");

       //clear audit assistants table
       KNumberedSubDataSet ds_aa = (KNumberedSubDataSet)doc.ds("AAU");
        // Deletes rows from the highest index down to 1; with 3 rows it deletes 3, 2, then 1,
        // leaving the table empty before any new rows are appended.
        int aa_i = ds_aa.countDocuments();
        while(aa_i>=1){
            ds_aa.deleteDocument(aa_i);
            aa_i--;
        }
    
        //get plan reference and company
       Date wde = (Date)doc.de("WDE").getContent();
	   String code = doc.ds("CMP").de("COD").getString(""); 
	   String year = doc.ds("PLA").de("YEA").getString("");
	   String reference = doc.ds("PLA").de("REF").getString("");

       // The three key fields that receive either error message below; WDE is not among them.
       MessageDestination error_list = Rule.getList(new MessageDestination[] { doc.ds("CMP").de("COD"), doc.ds("PLA").de("YEA"), doc.ds("PLA").de("REF")});

       //if plan reference and company are not empty, retrieves data
       if(!code.isEmpty() && !year.isEmpty() && !reference.isEmpty() && wde != null){

			//prepare data for the service
	   		DataSet source = new DataSet("");
	   		source.add("WDE").tryToSetContent(wde);
	   		source.add("CMP").setString(code);
	   		source.add("YEA").setString(year);
	   		source.add("REF").setString(reference);

	   		String result_cmp_nam = "";
	   		String result_cmp_tel = "";
	   		String result_cmp_ema = "";
	   		String result_group_code = "";
	   		String result_group_name = "";
	   		String result_sa_card = "";
	   		String result_sa_name = "";
	   		String result_sa_username = "";
	   		// Defaults stand if the service fails, so an empty result_aa makes the row loop below
	   		// do nothing.
	   		String[][] result_aa = {};
            String users = "";
		
		   try {
		   		//execute service to retrieves data
				TransactionEvent transaction = doc.applyMiddleEvent(C_Pca.ME_RETRIEVE_DATA, source);

				// A missing transaction, a missing result or a recorded exception counts as
				// failure; the company name then stays empty, so the check below adds the second
				// error message as well.
				if ((transaction == null) || (transaction.getResult() == null) || (transaction.getException() != null)) {
		  			setError(error_list, lng("Error while retrieving plan information"));
				} else {
			 		//if no errors store data
			  		DataSet result = transaction.getResult();
			  		result_cmp_nam = result.de("CMP_NAM").getString("");
			  		result_cmp_tel = result.de("CMP_TEL").getString("");
			  		result_cmp_ema = result.de("CMP_EMA").getString("");
			  		result_group_code = result.de("GRP_COD").getString("");
			  		result_group_name = result.de("GRP_NAM").getString("");
			  		result_sa_card = result.de("SA_CRD").getString("");
			  		result_sa_name = result.de("SA_NAM").getString("");
			 		result_sa_username = result.de("SA_USR").getString("");
			  		// The cast expects rows whose first three strings go to CRD, NAM and USR, read
			  		// as aa[0], aa[1] and aa[2] below.
			  		result_aa = (String[][])result.de("AA").getContent();
                    users = result_sa_username.concat(";");
				}
	       } catch (Throwable th) {
				// Any Throwable, including a failed cast of AA, is absorbed; blanking the company
				// name forces the error branch below instead of a partial copy.
				result_cmp_nam = "";
	       }

           //if data are not empty, store it in the document
	       if (!result_cmp_nam.isEmpty() && !result_group_name.isEmpty() && !result_sa_card.isEmpty()) {
			   
			   doc.ds("CMP").de("NAM").setString(result_cmp_nam);
			   doc.ds("CMP").de("EMA").setString(result_cmp_ema);
			   doc.ds("CMP").de("TEL").setString(result_cmp_tel);
			   doc.ds("GRP").de("COD").setString(result_group_code);	
			   doc.ds("GRP").de("NAM").setString(result_group_name);
			   doc.ds("SAU").de("CRD").setString(result_sa_card);
			   doc.ds("SAU").de("NAM").setString(result_sa_name);
			   doc.ds("SAU").de("USR").setString(result_sa_username);
			   
			   for(String[] aa : result_aa){
					// Appends each row at one past the current count; with an empty table the
					// first row lands at 1, the next at 2.
					int index = ds_aa.countDocuments()+1;
					DataSet aauditor = ds_aa.at(index);
					aauditor.de("CRD").setString(aa[0]);
					aauditor.de("NAM").setString(aa[1]);
					aauditor.de("USR").setString(aa[2]);
					// With SAU username u0 and assistants u1 and u2, users ends as u0;u1;u2; with
					// a trailing semicolon.
					users = users.concat(aa[2]).concat(";");
			   }
               doc.de("USR").setString(users);
			} else {
				// Reached when the company name, group name or SAU card came back empty, or after
				// any failure above.
				setError(error_list, lng("Unable to retrieve data for the provided company code and plan reference"));
			}	
       }
	}
}
