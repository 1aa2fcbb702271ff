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
		DataSet hos = seg(C_Pca.AUT);
		hos.add(C_Pca.USR);
		hos.add(C_Pca.NAM);
		add(C_Pca.DAT).setDateType();
		add(C_Pca.DSC);
		setHumanName();
	}

	public void define_DocumentRules( KDocumentInterface parent ) {
	}

		@Override
	public boolean isEmpty() {
		return "".equals(de(C_Pca.DSC).getString("").trim());
	}

	public void setHumanName() {
		DataSet hos = ds(C_Pca.AUT);
		hos.de(C_Pca.USR).setHumanName(lng("Author Username"));
		hos.de(C_Pca.NAM).setHumanName(lng("Author Name"));
		de(C_Pca.DAT).setHumanName(lng("Date"));
		de(C_Pca.DSC).setHumanName(lng("Description"));
	}
}
