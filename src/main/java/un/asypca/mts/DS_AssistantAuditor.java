/*
 * Numbered sub-document holding one assistant auditor's code, name and username. The three fields
 * are added in that order and then labelled by setHumanName.
 */
package un.asypca.mts;

import so.i18n.IntlObj;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.interfaces.KDocumentInterface;

public class DS_AssistantAuditor extends KNumberedSubDocument {

	 private static final String lng(String property)
	  { return IntlObj.createMessage("un.asypca",property); }
		
	public void define_DataModel() {

		add(C_Pca.CRD);
		add(C_Pca.NAM);
		add(C_Pca.USR);
		setHumanName();
	}

	public void define_DocumentRules( KDocumentInterface parent ) {
	}

	/**
	 * Returns false even when code, name and username are all blank.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}	
	public void setHumanName() {
		de(C_Pca.CRD).setHumanName(lng("Assistant Auditor - Code"));
		de(C_Pca.NAM).setHumanName(lng("Assistant Auditor - Name"));
		de(C_Pca.USR).setHumanName(lng("Assistant Auditor - Username"));
	}
}
