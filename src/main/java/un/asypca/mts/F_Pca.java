/*
 * Describes how plan documents are searched and listed: seven search fields and ten result columns
 * drawn from the plan, company, audit group and senior auditor segments plus the top-level audit
 * team field. D_Pca.define_FinderModel hands over the static FINDER instance, and every label goes
 * through the same "un.asypca" bundle as the document labels.
 */
package un.asypca.mts;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Pca extends FinderInfo {
  /**
   * Created once when the class loads and shared by every D_Pca through define_FinderModel.
   */
  public static F_Pca FINDER = new F_Pca();

  private static String lng(String segmentKeyName) {
    return IntlObj.createMessage("un.asypca", segmentKeyName);
  }

  protected void define_FinderModel() {
    setStatusSearching(true);

    // SEARCH FIELDS SECTION
    addFinder_SearchFld(ds("PLA").de("YEA"), lng("Plan Year")
                       ,"so.kernel.core.types.String", -1);

    // Every search field passes the same type name string and -1 as its last argument.
    addFinder_SearchFld(ds("PLA").de("REF"), lng("Plan Ref.")
                       ,"so.kernel.core.types.String", -1);

    addFinder_SearchFld(ds("CMP").de("COD"), lng("Company")
                       ,"so.kernel.core.types.String", -1);
    
    addFinder_SearchFld(ds("GRP").de("COD"), lng("Audit Group")
                       ,"so.kernel.core.types.String", -1);
    
    addFinder_SearchFld(ds("SAU").de("CRD"), lng("S. A. Code")
                       ,"so.kernel.core.types.String", -1);
    
    addFinder_SearchFld(ds("SAU").de("NAM"), lng("S. A. Name")
                       ,"so.kernel.core.types.String", -1);
    
    addFinder_SearchFld(ds("SAU").de("USR"), lng("S. A. Username")
                       ,"so.kernel.core.types.String", -1);

    // VIEW AS COLUMN SECTION
    addFinder_ViewFld(ds("PLA").de("YEA"), lng("Plan - Year"));
    // Result columns repeat the searchable fields and add the company and group names.
    addFinder_ViewFld(ds("PLA").de("REF"), lng("Plan - Reference"));
    addFinder_ViewFld(ds("CMP").de("COD"), lng("Company Code"));
    addFinder_ViewFld(ds("CMP").de("NAM"), lng("Company Name"));
    
    addFinder_ViewFld(ds("GRP").de("COD"), lng("Audit Group Code"));
    addFinder_ViewFld(ds("GRP").de("NAM"), lng("Audit Group Name"));
    addFinder_ViewFld(ds("SAU").de("CRD"), lng("S. A. Code"));
    addFinder_ViewFld(ds("SAU").de("NAM"), lng("S. A. Name"));
    addFinder_ViewFld(ds("SAU").de("USR"), lng("S. A. Username"));
    
    // Only the audit team column uses the five-argument form with three trailing zeros.
    addFinder_ViewFld(de("USR"), lng("Audit Team"),0,0,0);    
    
    setMaximizable(true);
  }
}
