/*
 * Numbered subdocument for one evaluation entry with the fields EVA, EXP, ASS and CON. Client
 * rules come from three steps, of which only the last registers a rule, R_Init_CaseEvaluation on
 * subdocument init, using the D_Case passed to the constructor.
 */
package un.asypca.casefile;

import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

import un.kernel.util.AWClientTranslator;

public class DS_CaseEvaluation extends KNumberedSubDocument implements C_Case
{
  private static final long serialVersionUID = 1L;
  private transient D_Case doc = null;
  public DS_CaseEvaluation(D_Case iDoc) { this(); doc = iDoc; }
  
  public DS_CaseEvaluation(){}
  
  public void define_DataModel()
  {
    add(EVA);
    add(EXP);
    add(ASS);
    add(CON);
	AWClientTranslator.setLocale(this);
  }
  public boolean isEmpty()
  {
	// Only EVA and EXP decide emptiness; ASS and CON are ignored, so a row holding just those
	// counts as empty.
	return de(EVA).getContent() == null && de(EXP).getContent() == null;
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
    addRule(new R_Init_CaseEvaluation(doc),KernelEventConstants.SUB_DOCUMENT_INIT);
  }
}
