/*
 * Same layout as DS_CaseAstTax: a code, description, amount and payment method per row. The code
 * is checked by the shared R_TaxDescription rule on data verification, and a row with a blank code
 * counts as empty.
 */
package un.asypca.casefile;

import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

public class DS_CaseRemTax extends KNumberedSubDocument
{
  
  public void define_DataModel()
  {
    add(C_Case.COD);
    add(C_Case.DSC);
    add(C_Case.AMT);
    add(C_Case.MOP);
  }
  
  @Override
  public void define_ClientBusinessRule() 
  {
    de(C_Case.COD).addRule(R_TaxDescription.sharedInstance(), KernelEventConstants.DATA_VERIFY);
  }
  public boolean isEmpty()
  {
	  return de(C_Case.COD).getString("").trim().equals("");
  }
}
