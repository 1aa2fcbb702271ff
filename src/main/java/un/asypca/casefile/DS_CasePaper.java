/*
 * Numbered subdocument for one working-paper row: year, series, number, category, PRT, CAU,
 * status, amount and TBP. Client rules come from three steps, of which only the last registers a
 * rule, R_Init_CasePaper on subdocument init, using the D_Case given to the constructor.
 */
package un.asypca.casefile;

import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

import un.kernel.util.AWClientTranslator;

public class DS_CasePaper extends KNumberedSubDocument implements C_Case
{
  private static final long serialVersionUID = 1L;
  private transient D_Case doc = null;
  public DS_CasePaper(D_Case iDoc) { this(); doc = iDoc; }
  
  public DS_CasePaper(){}
  
  public void define_DataModel()
  {
    add(YEA);
    add(SER);
    add(NBR);
    add(CAT);
    add(PRT);  
    add(CAU);  
    add(STA);
    add(AMT);
    add(TBP);
	AWClientTranslator.setLocale(this);
  }
  public boolean isEmpty()
  {
	// Always false, so a paper row is never treated as empty, whatever its fields hold.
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
    addRule(new R_Init_CasePaper(doc),KernelEventConstants.SUB_DOCUMENT_INIT);
  }
}
