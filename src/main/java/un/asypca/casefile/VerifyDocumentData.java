/*
 * Checks a casefile dataset before it is accepted. verifyDOM first flags an empty company code and
 * an empty annual plan year, serial letter and number. Then, only when the document's operation
 * class is "Retrieve", it flags an empty terms of reference and an empty schedule table. Each
 * failure goes through setError on the field concerned, with a localized message, so checking
 * carries on and several errors can build up in one pass.
 */
package un.asypca.casefile;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.SharedDataVerifier;

/**
* This class is used to verify shared data
*****************************************************************************************************/
public class VerifyDocumentData extends SharedDataVerifier
{
    public void verifyDOM(DataSet ds)
    {
	verifyMandatoryData(ds);
        verifySUBMITMandatoryData(ds);
    }

    public void verifyMandatoryData(DataSet ds)
    {
        // A value made only of spaces counts as empty because of trim, and a missing value falls
        // back to "".
        DataField fld = ds.ds("CMP").de("COD");
        if (fld.getString("").trim().equals(""))
            setError(fld, lng("Company code is mandatory"));
        
        fld = ds.ds("PLA").ds("IDE").de("YEA");
        if (fld.getString("").trim().equals(""))
            setError(fld, lng("Annual plan year is mandatory"));
        
        fld = ds.ds("PLA").ds("IDE").de("SER");
        if (fld.getString("").trim().equals(""))
            setError(fld, lng("Annual plan serial letter is mandatory"));

        fld = ds.ds("PLA").ds("IDE").de("NBR");
        if (fld.getString("").trim().equals(""))
            setError(fld, lng("Annual plan number is mandatory"));

    }

    public void verifySUBMITMandatoryData(DataSet ds)
    {
        // The cast assumes the dataset belongs to a D_Case document; any other document type
        // throws ClassCastException here.
        D_Case wrk = (D_Case) ds.getDocument();
        if (wrk.getOperationClassName().equals("Retrieve"))
        {
            // Check if the terms of reference is filled
            DataField fld = ds.ds("TRM").de("REF");
            if (fld.getString("").trim().equals(""))
                setError(fld, lng("Terms of reference is mandatory"));

            KNumberedSubDataSet sch_sds = (KNumberedSubDataSet) ds.ds("SCH");
            // The missing-schedule error is shown on TMP.SCH.COD, not on the SCH table that is
            // counted.
            fld = ds.ds("TMP").ds("SCH").de("COD");
            if (sch_sds.countDocuments() == 0)
                setError(fld, lng("Schedule of procedure is mandatory"));
        }
    }
    // ---------------------------------------------------------------------------------- UTILS
    //
    private static String lng(String s)
    {
        return IntlObj.createMessage("un.asypca", s);
    }

}
