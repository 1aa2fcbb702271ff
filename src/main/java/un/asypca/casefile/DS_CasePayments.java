/*
 * Numbered subdocument for one payment row: office, year, series, number, date, amount, user and
 * balance, plus a TAX segment holding numbered LIN lines built from DS_CasePaymentsTax. Client
 * rules come from three steps, and only the last registers a rule, R_Init_CasePayments on
 * subdocument init, built with the stored D_Case.
 */
package un.asypca.casefile;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

import un.kernel.util.AWClientTranslator;

public class DS_CasePayments extends KNumberedSubDocument implements C_Case
{
  private static final long serialVersionUID = 1L;
  private transient D_Case doc = null;
  public DS_CasePayments(D_Case iDoc) { this(); doc = iDoc; }
  
  public DS_CasePayments(){}
  
  public void define_DataModel()
  {
    add(CUO);
    add(YEA);
    add(SER);
    add(NBR);
    add(DAT);
    add(AMT);
    add(USR);
    add(BAL);
    DataSet ds = seg(TAX);
    // Each LIN line is a DS_CasePaymentsTax, so the per-line emptiness and fields come from that
    // class.
    ds.numberedItm(LIN,new DS_CasePaymentsTax());
	AWClientTranslator.setLocale(this);
  }
  public boolean isEmpty()
  {
	// Always false: a payment row never counts as empty, even when its tax lines are all blank.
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
    addRule(new R_Init_CasePayments(doc),KernelEventConstants.SUB_DOCUMENT_INIT);
  }
}
