/*
 * Numbered subdocument for one case contact: code, name, address, phone, mobile and email. Client
 * rules come from three steps, of which only define_BusinessRule registers a rule,
 * R_Init_CaseContacts on subdocument init, built with the D_Case given to the constructor (null
 * with the no-argument constructor).
 */
package un.asypca.casefile;

import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

import un.kernel.util.AWClientTranslator;

public class DS_CaseContacts extends KNumberedSubDocument implements C_Case
{
  private static final long serialVersionUID = 1L;
  private transient D_Case doc = null;
  public DS_CaseContacts(D_Case iDoc) { this(); doc = iDoc; }
  
  public DS_CaseContacts(){}
  
  public void define_DataModel()
  {
    add(COD);
    add(NAM);
    add(ADD);
    add(TEL);
    add(MBL);
    add(EML);
	AWClientTranslator.setLocale(this);
  }
  public boolean isEmpty()
  {
	// Empty only when neither code nor name has content; a row with just a phone number or email
	// is therefore still treated as empty.
	return de(COD).getContent() == null && de(NAM).getContent() == null;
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
    addRule(new R_Init_CaseContacts(doc),KernelEventConstants.SUB_DOCUMENT_INIT);
  }
}
