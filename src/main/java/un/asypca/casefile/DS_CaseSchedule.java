/*
 * Numbered subdocument for one schedule entry: an SCH segment with code and description, INF, a
 * TIM segment with ALT and TKN, then date, remarks, user, email and RVD. Client rules come from
 * three steps, of which only the last registers a rule, R_Init_CaseSchedule on subdocument init,
 * with the stored D_Case.
 */
package un.asypca.casefile;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

import un.kernel.util.AWClientTranslator;

public class DS_CaseSchedule extends KNumberedSubDocument implements C_Case
{
  private static final long serialVersionUID = 1L;
  private transient D_Case doc = null;
  public DS_CaseSchedule(D_Case iDoc) { this(); doc = iDoc; }
  
  public DS_CaseSchedule(){}
  
  public void define_DataModel()
  {
    DataSet ds = seg(SCH);
    ds.add(COD);
    ds.add(DSC);
    // INF is added to the subdocument itself, not to the SCH segment, because it uses add rather
    // than ds.add.
    add(INF);
    // Reusing ds points it at the new TIM segment; the SCH segment keeps the fields already added
    // to it.
    ds = seg(TIM);
      ds.add(ALT);
      ds.add(TKN);
    add(DAT);
    add(RMK);
    add(USR);
    add(EML);
    add(RVD);
	AWClientTranslator.setLocale(this);
  }
  
  public boolean isEmpty()
  {
	// Always false, so a schedule row is never treated as empty.
	return false;
  }
  public void define_ClientBusinessRule()
  {
    define_MandatoryDataRule();
    define_ReferenceDataRule(); 
    define_BusinessRule();
  }
  
  public void define_MandatoryDataRule()
  {
  }
  
  public void define_ReferenceDataRule()
  {
  }
  
  public void define_BusinessRule() 
  { 
    addRule(new R_Init_CaseSchedule(doc),KernelEventConstants.SUB_DOCUMENT_INIT);
  }
}
