/*
 * Numbered tax line of a payment, with just a code and an amount; it registers no client rules,
 * and a line whose code is blank or missing counts as empty.
 */
package un.asypca.casefile;

import so.kernel.core.KNumberedSubDocument;

public class DS_CasePaymentsTax extends KNumberedSubDocument
{
  private static final long serialVersionUID = 1L;
  public void define_DataModel(){add(C_Case.COD);add(C_Case.AMT);}
  
  @Override
  public void define_ClientBusinessRule(){}
  
  public boolean isEmpty()
  {
	  return de(C_Case.COD).getString("").trim().equals("");
  }
}
