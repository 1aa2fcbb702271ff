package un.asypca.casefile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.asypca.sharedUtils.ServerDate;

/**
 * R_Init_Document
 * <br><br>Rule executed during Init of document.
 */
public class R_Init_Document extends Rule implements C_Case {
  /**
   * Executes during Init doc event. Sets the case year and document date,
   * the current user, loads the auditors and the company profile data and
   * disables fields depending on the operation.
   * @param e execute event
   */
  public void apply(KernelEvent e) {
    D_Case doc = (D_Case) e.getSource();
    // set the case document date
    try {
      // Any exception in this block is swallowed, so a failure leaves the year or the date unset
      // and init carries on.
      Calendar c = Calendar.getInstance(); // getting current time
      // The year comes from the client clock, while the document date below comes from the server
      // date.
      int year = c.get(Calendar.YEAR); // year in 4 digits
      // if new operation, set the case year
      if (doc.getOperationClassName().equals("New")) {
        // Only a new case gets the current year; retrieved or modified cases keep their stored
        // year.
        doc.ds("IDE").de("YEA").tryToSetContent(year);
      }
      DateFormat formatter = new java.text.SimpleDateFormat("dd/MM/yyyy");
      ServerDate s_date = new ServerDate();
      s_date.initServerDate(doc, e);
      // set the case document date to the current date
      doc.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date)));
      doc.de("WDE").changeOriginalContent();
    }
    catch (Exception ex) {
    }
    // get the username and setting the creator name
    DataSet user = new DataSet();
    // The request is an empty data set; the user fields are filled only when the result carries a
    // Username element.
    TransactionEvent te = doc.applyMiddleEvent(1225, user);
    DataSet result = te.getResult();
    if (result != null && result.de("Username") != null) {
      String username = result.de("Username").getString("").trim();
      doc.ds("TMP").ds("ACT").de("NAM").tryToSetContent(username);
      // Only Username is checked above; Loginname is read as if it is always present alongside it.
      doc.ds("TMP").ds("ACT").de("USR").tryToSetContent(result.de("Loginname").getString("").trim());
      doc.ds("TMP").de("NAM").tryToSetContent(result.de("Username").getString("").trim());
      doc.ds("TMP").de("USR").tryToSetContent(result.de("Loginname").getString("").trim());
    }
    // disable fields depending on the operation
    System.out.println("Init doc operation class name: " + doc.getOperationClassName());
    // Design only accesses row 1 of the auditor items and sets nothing on it.
    if (doc.getOperationClassName().equals("Design")) {
      KNumberedSubDataSet itm_sds = (KNumberedSubDataSet) doc.ds("AUD");
      itm_sds.at(1);
    }
    // New changes no enabled states. Only Retrieve, Modify and Review are handled, and any other
    // operation falls through untouched.
    if (!doc.getOperationClassName().equals("New")) {
      if (doc.getOperationClassName().equals("Retrieve")) {
        // Retrieve and Modify load auditors and profile data before disabling fields. Review loads
        // neither.
        getAuditorList(e,  doc);
        getCompanyProfileData(e, doc);
        // disable company info fields and plan information fields for retrieve mode
        doc.ds("CMP").de("COD").setEnabled(false);
        doc.ds("CMP").de("NAM").setEnabled(false);
        doc.ds("CMP").de("ADD").setEnabled(false);
        // Retrieve leaves the plan dates and the audit unit, team and type fields editable, unlike
        // Modify and Review.
        doc.ds("PLA").ds("IDE").de("YEA").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("SER").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("NBR").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("DAT").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("REF").setEnabled(false);
      }
      else if (doc.getOperationClassName().equals("Modify")) {
        getAuditorList(e,  doc);
        getCompanyProfileData(e, doc);
        // disable company info fields and plan information fields for modify mode
        doc.ds("CMP").de("COD").setEnabled(false);
        doc.ds("CMP").de("NAM").setEnabled(false);
        doc.ds("CMP").de("ADD").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("YEA").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("SER").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("NBR").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("DAT").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("REF").setEnabled(false);
        doc.ds("PLA").ds("DAT").de("BEG").setEnabled(false);
        doc.ds("PLA").ds("DAT").de("END").setEnabled(false);
        doc.ds("PLA").ds("DAT").de("WKS").setEnabled(false);
        doc.ds("ADT").ds("UNT").de("COD").setEnabled(false);
        doc.ds("ADT").ds("UNT").de("NAM").setEnabled(false);
        doc.ds("ADT").ds("TMC").de("COD").setEnabled(false);
        doc.ds("ADT").ds("TMC").de("DSC").setEnabled(false);
        // The type code stays editable only while the status is exactly Initiated or Started. Any
        // other status, including empty, disables it.
        if (!doc.ds("ADT").de("STA").getString("").equals("Initiated") &&
            !doc.ds("ADT").de("STA").getString("").equals("Started")) {
          doc.ds("ADT").ds("TYP").de("COD").setEnabled(false);
        }
        else {
          doc.ds("ADT").ds("TYP").de("COD").setEnabled(true);
        }
      }
      else if (doc.getOperationClassName().equals("Review")) {
        // disable company info fields and plan information fields for review mode
        doc.ds("CMP").de("COD").setEnabled(false);
        // Review disables the same fields as Modify but leaves the enabled state of the audit type
        // code as it was.
        doc.ds("CMP").de("NAM").setEnabled(false);
        doc.ds("CMP").de("ADD").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("YEA").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("SER").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("NBR").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("DAT").setEnabled(false);
        doc.ds("PLA").ds("IDE").de("REF").setEnabled(false);
        doc.ds("PLA").ds("DAT").de("BEG").setEnabled(false);
        doc.ds("PLA").ds("DAT").de("END").setEnabled(false);
        doc.ds("PLA").ds("DAT").de("WKS").setEnabled(false);
        doc.ds("ADT").ds("UNT").de("COD").setEnabled(false);
        doc.ds("ADT").ds("UNT").de("NAM").setEnabled(false);
        doc.ds("ADT").ds("TMC").de("COD").setEnabled(false);
        doc.ds("ADT").ds("TMC").de("DSC").setEnabled(false);
      }
    }
  }
  /**
   * Get company profile information from the selected plan such as
   * calculated totals, top impoted and exported products.
   * @param e the kernel event
   * @param doc the case document
   */
  private void getCompanyProfileData(KernelEvent e,  D_Case doc) {
    // get the Plan begin and end dates
    Date begDat = (Date) doc.ds("PLA").ds("DAT").de("BEG").getContent();
    Date endDat = (Date) doc.ds("PLA").ds("DAT").de("END").getContent();

    // Both plan dates are needed for the query; otherwise nothing is requested and the totals and
    // tables keep their current content.
    if (begDat == null || endDat == null) {
      System.out.println("Dates are null");
      return;
    }
    // get number saved segments
    KNumberedSubDataSet ds_itv = (KNumberedSubDataSet) doc.ds("ITV");
    KNumberedSubDataSet ds_iov = (KNumberedSubDataSet) doc.ds("IOV");
    KNumberedSubDataSet ds_etv = (KNumberedSubDataSet) doc.ds("ETV");
    KNumberedSubDataSet ds_eov = (KNumberedSubDataSet) doc.ds("EOV");
    KNumberedSubDataSet ds_itd = (KNumberedSubDataSet) doc.ds("ITD");
    KNumberedSubDataSet ds_iod = (KNumberedSubDataSet) doc.ds("IOD");
    // query for company profile data
    DataSet source = new DataSet();
    // set begin date
    source.seg("PLA").seg("DAT").
      add("BEG").tryToSetContent(doc.ds("PLA").ds("DAT").de("BEG").getContent());
    // set end date
    source.ds("PLA").ds("DAT").add("END").tryToSetContent( doc.ds("PLA").ds("DAT").de("END").getContent());

    // The request carries only the plan begin and end dates.
    TransactionEvent te = doc.applyMiddleEvent(1234, source);
    // check transaction and check if there is result
    if ( (te.getException() != null) || (te.getResult() == null) ) {
      // The error is attached to both date fields, and the method returns before any totals or
      // tables are touched.
      setError( getList( (new MessageDestination[] {
                          doc.ds("PLA").ds("DAT").de("BEG"),  doc.ds("PLA").ds("DAT").de("END")})),
               lng("System error: Server exception in rule un.asypca.casefile.R_Init_Document"), e);
                return; // stop processing and return to the user
    }
    // if tansaction successful, check if there is any errorss from the server
    DataSet result = te.getResult();
    // All eight totals are copied on the strength of TOT_IMP_DEC alone; the other result elements
    // are read without their own check.
    if (result.de("TOT_IMP_DEC") != null && result.de("TOT_IMP_DEC").getContent() != null) {
      // populate total field
      doc.ds("TOT").ds("IMP").de("DEC").tryToSetContent(result.de("TOT_IMP_DEC").getContent());
      doc.ds("TOT").ds("IMP").de("ITM").tryToSetContent(result.de("TOT_IMP_ITM").getContent());
      doc.ds("TOT").ds("IMP").de("CIF").tryToSetContent(result.de("TOT_IMP_CIF").getContent());
      doc.ds("TOT").ds("IMP").de("DTY").tryToSetContent(result.de("TOT_IMP_DTY").getContent());

      doc.ds("TOT").ds("EXP").de("DEC").tryToSetContent(result.de("TOT_EXP_DEC").getContent());
      doc.ds("TOT").ds("EXP").de("ITM").tryToSetContent(result.de("TOT_EXP_ITM").getContent());
      doc.ds("TOT").ds("EXP").de("CIF").tryToSetContent(result.de("TOT_EXP_CIF").getContent());
      doc.ds("TOT").ds("EXP").de("DTY").tryToSetContent(result.de("TOT_EXP_DTY").getContent());
    }
    // populate the items table of import and export tarif value
    if (result.de("RES_ITV") != null &&
        result.de("RES_ITV").getContent() != null && ds_itv.countDocuments() == 0) {
      // A table is filled only when its segment is still empty, so a second init does not append
      // duplicates. Column 0 of each row is not used, and every row needs at least 6 entries.
      ArrayList<String[]> table_itv = (ArrayList<String[]>)result.de("RES_ITV").getContent();
      for (String[] col:table_itv) {
        // Rows are appended after the last one. From an empty segment this gives rows 1, 2, 3 and
        // so on, in result order.
        int index = ds_itv.countDocuments() + 1;
        DataSet itv = ds_itv.at(index);
        itv.de("COD").setString(col[1]);
        itv.de("DSC").setString(col[2]);
        itv.de("CIF").setString(col[3]);
        itv.de("PER").setString(col[4]);
        itv.de("QTY").setString(col[5]);
      }
    }
    // Same pattern as RES_ITV, filling the IOV segment.
    if (result.de("RES_IOV") != null &&
        result.de("RES_IOV").getContent() != null && ds_iov.countDocuments() == 0) {
      ArrayList<String[]> table_iov = (ArrayList<String[]>)result.de("RES_IOV").getContent();
      for (String[] col:table_iov) {
        int index = ds_iov.countDocuments() + 1;
        DataSet iov = ds_iov.at(index);
        iov.de("COD").setString(col[1]);
        iov.de("DSC").setString(col[2]);
        iov.de("CIF").setString(col[3]);
        iov.de("PER").setString(col[4]);
        iov.de("QTY").setString(col[5]);
      }
    }
    // Same pattern as RES_ITV, filling the ETV segment.
    if (result.de("RES_ETV") != null &&
        result.de("RES_ETV").getContent() != null && ds_etv.countDocuments() == 0) {
      ArrayList<String[]> table_etv = (ArrayList<String[]>)result.de("RES_ETV").getContent();
      for (String[] col:table_etv) {
        int index = ds_etv.countDocuments() + 1;
        DataSet etv = ds_etv.at(index);
        etv.de("COD").setString(col[1]);
        etv.de("DSC").setString(col[2]);
        etv.de("CIF").setString(col[3]);
        etv.de("PER").setString(col[4]);
        etv.de("QTY").setString(col[5]);
      }
    }
    // Same pattern as RES_ITV, filling the EOV segment.
    if (result.de("RES_EOV") != null &&
        result.de("RES_EOV").getContent() != null && ds_eov.countDocuments() == 0) {
      ArrayList<String[]> table_eov = (ArrayList<String[]>)result.de("RES_EOV").getContent();
      for (String[] col:table_eov) {
        int index = ds_eov.countDocuments() + 1;
        DataSet eov = ds_eov.at(index);
        eov.de("COD").setString(col[1]);
        eov.de("DSC").setString(col[2]);
        eov.de("CIF").setString(col[3]);
        eov.de("PER").setString(col[4]);
        eov.de("QTY").setString(col[5]);
      }
    }
    // Same pattern as RES_ITV, filling the ITD segment.
    if (result.de("RES_ITD") != null &&
        result.de("RES_ITD").getContent() != null && ds_itd.countDocuments() == 0) {
      ArrayList<String[]> table_itd = (ArrayList<String[]>)result.de("RES_ITD").getContent();
      for (String[] col:table_itd) {
        int index = ds_itd.countDocuments() + 1;
        DataSet itd = ds_itd.at(index);
        itd.de("COD").setString(col[1]);
        itd.de("DSC").setString(col[2]);
        itd.de("CIF").setString(col[3]);
        itd.de("PER").setString(col[4]);
        itd.de("QTY").setString(col[5]);
      }
    }
    // Same pattern as RES_ITV, filling the IOD segment.
    if (result.de("RES_IOD") != null &&
        result.de("RES_IOD").getContent() != null && ds_iod.countDocuments() == 0) {
      ArrayList<String[]> table_iod = (ArrayList<String[]>)result.de("RES_IOD").getContent();
      for (String[] col:table_iod) {
        int index = ds_iod.countDocuments() + 1;
        DataSet iod = ds_iod.at(index);
        iod.de("COD").setString(col[1]);
        iod.de("DSC").setString(col[2]);
        iod.de("CIF").setString(col[3]);
        iod.de("PER").setString(col[4]);
        iod.de("QTY").setString(col[5]);
      }
    }
  }
  /**
   * get auditors list from the selected team
   * @param e the kernel event
   * @param doc the case document
   */
  private void getAuditorList(KernelEvent e,  D_Case doc) {
    // get the current auditor items
    KNumberedSubDataSet ds_aud = (KNumberedSubDataSet) doc.ds("AUD");
    // return if the team code is empty or auditors are already loaded
    if (doc.ds("ADT").ds("TMC").de("COD").getString("").equals("") || ds_aud.countDocuments() > 0) return;
    // declare auditors array list
    String[][] res_aud = new String[0][];
    // query for the selected team information
    DataSet source = new DataSet();
    // When the guard above returns, both lookups below are skipped, so the lead auditor is not
    // refreshed either.
    source.add("TMC");
    source.de("TMC").copyFrom(doc.ds("ADT").ds("TMC").de("COD"));
    TransactionEvent te = doc.applyMiddleEvent(2029, source);
    // check transaction and check if there is result
    int index = 1;
    if ( (te.getException() == null) && (te.getResult() != null) ) {
      // if tansaction successful, check if there is any errorss from the server
      if (te.getResult().de("TMC") == null) {
        // A missing TMC element reports no active auditors. A TMC element with null content
        // reports an invalid team code.
        setError(doc.ds("ADT").ds("TMC").de("COD"), lng("No active auditors for this team"));
      }
      else{
        DataSet result = te.getResult();
        if (result.de("TMC").getContent() == null) {
          setError(doc.ds("ADT").ds("TMC").de("COD"), lng("Invalid team code"), KernelEventConstants.DATA_VERIFY);
        }
        else{
          // populate auditors to the items fields
          res_aud = (String[][])result.de("AUD").getContent();
          // Each row needs at least 7 entries. Columns 0 to 5 map to COD, NAM, LOC, TEL, EML and
          // CHF. Only rows with "No" in both columns 5 and 6 are added, so the stored CHF is
          // always "No".
          for (String[] aud:res_aud) {
            if (aud[5].equals("No")  && aud[6].equals("No")) {
              DataSet aauditor = ds_aud.at(index);
              aauditor.ds("TMC").de("COD").setString(doc.ds("ADT").ds("TMC").de("COD").getString(""));
              aauditor.ds("TMC").de("DSC").setString(doc.ds("ADT").ds("TMC").de("DSC").getString(""));
              aauditor.de("COD").setString(aud[0]);
              aauditor.de("NAM").setString(aud[1]);
              aauditor.de("LOC").setString(aud[2]);
              aauditor.de("TEL").setString(aud[3]);
              aauditor.de("EML").setString(aud[4]);
              aauditor.de("CHF").setString(aud[5]);
              // The index advances only for added rows, so the kept auditors occupy consecutive
              // rows from 1.
              index++;
            }
          }
        }
      }
    }
    else {
      // on server exception display an error with the exception
      setError(doc.ds("ADT").ds("TMC").de("COD"),
               lng("System error: Server exception in rule un.asypca.casefile.R_Init_Document"), e);
    }
    // get the active lead auditor for the selected team
    te = doc.applyMiddleEvent(2028, source);
    // The lead auditor lookup runs even when the auditor lookup failed, and it reuses the same
    // team-code request.
    if ( (te.getException() == null) && (te.getResult() != null) ) {
      // if tansaction successful, check if there is any errorss from the server
      if (te.getResult().de("USR") == null) {
        setError(doc.ds("ADT").ds("TMC").de("COD"), lng("A lead auditor is not active for this team"));
      }
      else if (te.getResult().de("STA") == null ||
               !te.getResult().de("STA").getString("").equals(lng("Active"))) {
        setError(doc.ds("ADT").ds("TMC").de("COD"), lng("Lead auditor is suspended"));
      }
      else {
        DataSet result = te.getResult();
        doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("USR").tryToSetContent(result.de("USR").getString(""));
        doc.ds("ADT").ds("TMC").ds("AUD").ds("CAU").de("NAM").tryToSetContent(result.de("NAM").getString(""));
      }
    }
    else {
      // on server exception display an error with the exception
      setError(doc.ds("ADT").ds("TMC").de("COD"),
               lng("System error: Server exception in rule un.asypca.casefile.client.rules.R_GetCau"), e);
      return; // stop processing and return to the user
    }
  }
  /**
   * Creates the localized string for the given property name
   * @param property String
   * @return String
   */
  private static String lng(String property) {
    // All messages of this rule are resolved from the un.asypca bundle.
    return IntlObj.createMessage("un.asypca", property);
  }
}
