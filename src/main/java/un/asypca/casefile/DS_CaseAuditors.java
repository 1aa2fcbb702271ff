/*
 * Numbered subdocument for one auditor on the case: a TMC segment with its own code and
 * description, then the auditor's code, name, location, email, phone and CHF. Client rules are set
 * up in three steps, and only the last registers anything: R_Init_CaseAuditors, which receives the
 * owning D_Case, on subdocument init.
 */
package un.asypca.casefile;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

import un.kernel.util.AWClientTranslator;

public class DS_CaseAuditors extends KNumberedSubDocument implements C_Case
{
  private static final long serialVersionUID = 1L;
  private transient D_Case doc = null;
  public DS_CaseAuditors(D_Case iDoc) { this(); doc = iDoc; }
  
  public DS_CaseAuditors(){}
  public void define_DataModel()
  {
    DataSet ds = seg(TMC);
      ds.add(COD);
      ds.add(DSC);
    add(COD);
    add(NAM);
    add(LOC);
    add(EML);
    add(TEL);
    add(CHF);
	// Runs after the fields are added, so the locale setting covers the complete model.
	AWClientTranslator.setLocale(this);
  }
  public boolean isEmpty()
  {
	// The literals "TMC" and "COD" equal the constants used above. The row counts as empty only
	// when both the nested TMC code and the top-level code have null content.
	return ds("TMC").de("COD").getContent() == null && de("COD").getContent() == null;
  }
  
  public void define_ClientBusinessRule()
  {
    // The mandatory and reference steps are empty, so this order only matters if they gain rules.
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
    addRule(new R_Init_CaseAuditors(doc),KernelEventConstants.SUB_DOCUMENT_INIT);
  }
}
