/*
 * Numbered row of a paid duty or tax: code, name, amount and payment method, with translated
 * labels for the subdocument and its first three fields. No client rules are registered, and the
 * stored D_Case is not read anywhere in this class.
 */
package un.asypca.casefile;

import so.i18n.IntlObj;
import so.kernel.core.KNumberedSubDocument;

import un.kernel.util.AWClientTranslator;

public class DS_CasePaidTax extends KNumberedSubDocument implements C_Case
{
  private static final long serialVersionUID = 1L;
  private transient D_Case doc = null;
  public DS_CasePaidTax(D_Case iDoc) { this(); doc = iDoc; }
  
  public DS_CasePaidTax(){}
  public void define_DataModel()
  {
    add(COD);
    add(NAM);
    add(AMT);
    add(MOP);
    // Labels are set only after the fields exist, since de looks each one up; MOP gets no label.
    define_DataInformation();
	AWClientTranslator.setLocale(this);
  }
  
  public void define_DataInformation()
  {
    setHumanName(lng("Paid Duties and Taxes"));
    de(COD).setHumanName(lng("Duties and Taxes, Code"));
    de(NAM).setHumanName(lng("Duties and Taxes, Name"));
    de(AMT).setHumanName(lng("Duties and Taxes, Amount"));
  }
  
  public void define_ClientBusinessRule(){}
  public boolean isEmpty()
  {
	// Unlike the trim used in DS_CaseAstTax, a code made of blanks is not "" here, so such a row
	// counts as filled.
	return "".equals(de(COD).getString(""));
  }

  private static String lng(String str){return IntlObj.createMessage("un.asypca", str);}
}
