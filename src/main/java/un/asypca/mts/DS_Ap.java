/*
 * Numbered sub-document recording audit preparation effort: user, date, particular and non-audit
 * activities, and the hours spent on each. The fields are added before setHumanName gives them
 * their Audit Preparation labels.
 */
package un.asypca.mts;

import so.i18n.IntlObj;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.interfaces.KDocumentInterface;

public class DS_Ap extends KNumberedSubDocument {

	 private static final String lng(String property)
	  { return IntlObj.createMessage("un.asypca",property); }

	public void define_DataModel() {
		add(C_Pca.USR);
		add(C_Pca.DAT);
		add(C_Pca.PAA);
		add(C_Pca.TSA);
		add(C_Pca.NAA);
		add(C_Pca.TSB);
		setHumanName();
	}

	public void define_DocumentRules( KDocumentInterface parent ) {
	}

	/**
	 * Never empty, whatever the fields hold.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}	
	/**
	 * Each label is passed through lng, so it can be translated under un.asypca.
	 */
	public void setHumanName() {
		de(C_Pca.USR).setHumanName(lng("Audit Preparation - User"));
		de(C_Pca.DAT).setHumanName(lng("Audit Preparation - Date"));
		de(C_Pca.PAA).setHumanName(lng("Audit Preparation - Particular Audit Activity"));
		de(C_Pca.TSA).setHumanName(lng("Audit Preparation - Time Spent in Hours Particular Audit Activity"));
		de(C_Pca.NAA).setHumanName(lng("Audit Preparation - Non Audit Activity"));
		de(C_Pca.TSB).setHumanName(lng("Audit Preparation - Time Spent in Hours Non Audit Activity"));
	}
}
