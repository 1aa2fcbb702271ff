/*
 * Numbered sub-document for a note: an AUT segment with author username and name, a date and a
 * description. define_DataModel builds these fields and labels them; define_ClientBusinessRule
 * disables all four; isEmpty judges the note by its description alone.
 */
package un.asypca.mts;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.interfaces.KDocumentInterface;

public class DS_Note extends KNumberedSubDocument {

	 private static final String lng(String property)
	  { return IntlObj.createMessage("un.asypca",property); }

	public void define_ClientBusinessRule() {

		ds(C_Pca.AUT).de(C_Pca.USR).setEnabled(false);
		ds(C_Pca.AUT).de(C_Pca.NAM).setEnabled(false);
		de(C_Pca.DAT).setEnabled(false);
		de(C_Pca.DSC).setEnabled(false);
	}

	public void define_DataModel() {
		// The author fields live in their own AUT segment, not at the top level.
		DataSet aut = seg(C_Pca.AUT);
		aut.add(C_Pca.USR);
		aut.add(C_Pca.NAM);
		// Only this sub-document types DAT as a date; the effort sub-documents add it without a
		// type.
		add(C_Pca.DAT).setDateType();
		add(C_Pca.DSC);
		setHumanName();
	}

	public void define_DocumentRules( KDocumentInterface parent ) {
	}

		/**
		 * Only the description counts. For example, a description of three spaces trims to an
		 * empty string and gives true, while any non-space character gives false.
		 */
		@Override
	public boolean isEmpty() {
		return "".equals(de(C_Pca.DSC).getString("").trim());
	}

	public void setHumanName() {
		DataSet aut = ds(C_Pca.AUT);
		aut.de(C_Pca.USR).setHumanName(lng("Author Username"));
		aut.de(C_Pca.NAM).setHumanName(lng("Author Name"));
		de(C_Pca.DAT).setHumanName(lng("Date"));
		de(C_Pca.DSC).setHumanName(lng("Description"));
	}
}
