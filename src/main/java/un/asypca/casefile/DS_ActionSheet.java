/*
 * Numbered subdocument for one action-sheet row: the action date and time, an AAU segment with the
 * auditor's name and username, a description and remarks, each given a translated label. The
 * D_Case passed to the constructor is handed to R_Init_ActionSheet, which is registered for the
 * subdocument-init event.
 */
package un.asypca.casefile;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.interfaces.KDocumentInterface;

public class DS_ActionSheet extends KNumberedSubDocument
{
  private static final long serialVersionUID = 1L;
  /**
   * Being transient, doc is not serialized; with the no-argument constructor it stays null, and
   * R_Init_ActionSheet then receives null.
   */
  private transient D_Case doc = null;
  public DS_ActionSheet(D_Case iDoc) { this(); doc = iDoc; }
  
  public DS_ActionSheet(){}
  public void define_DataModel()
  {
    add(C_Case.DAT).setDateType();
    add(C_Case.TIM);
    DataSet ds = seg(C_Case.AAU);
    ds.add(C_Case.NAM);
    ds.add(C_Case.USR);
    add(C_Case.DSC);
    add(C_Case.RMK);
    // Runs after every add and seg above, because setHumanName looks each field up through de and
    // ds.
    setHumanName();
  }
  
  public void define_DocumentRules(KDocumentInterface docInt) 
  {	  
  }
  
  public boolean isEmpty()
  {
	  // Only the description decides emptiness: missing content falls back to "", and blanks alone
	  // also count as empty.
	  return de(C_Case.DSC).getString("").trim().equals("");
  }
  
  public void setHumanName()
  {
    de(C_Case.DAT).setHumanName(lng("Action date"));
    de(C_Case.TIM).setHumanName(lng("Action time"));
    ds(C_Case.AAU).de(C_Case.NAM).setHumanName(lng("Auditor's full name"));
    ds(C_Case.AAU).de(C_Case.USR).setHumanName(lng("Auditor's username")); 
    de(C_Case.DSC).setHumanName(lng("Action description"));
    de(C_Case.RMK).setHumanName(lng("Action remarks"));
  }

  @Override
  public void define_BusinessRule() 
  { 
    addRule(new R_Init_ActionSheet(doc),KernelEventConstants.SUB_DOCUMENT_INIT);
  }
  private static String lng(String str){return IntlObj.createMessage("un.asypca", str);}
}
