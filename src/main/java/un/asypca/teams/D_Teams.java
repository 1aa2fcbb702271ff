/*
 * Defines the Teams document: its data model keyed on INSTANCE_ID with five fields, display names
 * for code and description, and the shared finder. Its client rules make code and description
 * mandatory and run R_Init_Document when the document initialises.
 */
package un.asypca.teams;

import so.i18n.IntlObj;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.KDocument;

public class D_Teams extends KDocument {

	private static final long serialVersionUID = 1L;

	public D_Teams() {
		super("Teams");
	}

	public void define_DataModel() {
		key(C_Teams.INSTANCE_ID);
		add(C_Teams.WDE);
		add(C_Teams.TMZ);
		add(C_Teams.DEL);
		add(C_Teams.COD);
		add(C_Teams.DSC);
		// Runs only after the add calls, because define_DataInformation looks up COD and DSC by
		// code.
		define_DataInformation();
	}

	public void define_DataInformation() {
		this.setHumanName("");
		this.de(C_Teams.COD).setHumanName(lng("Code"));
		this.de(C_Teams.DSC).setHumanName(lng("Description"));
	}

	public void define_FinderModel() {
		define_Finder(F_Teams.finder);
	}

	public void define_ReferenceModel() {
	}

	public void define_CrossImplHTModel() {
	}

	public void define_ClientBusinessRule() {
		// The same shared mandatory-rule instance is attached to both fields and fires on
		// DATA_VERIFY, not on every edit.
		this.de(C_Teams.COD).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		this.de(C_Teams.DSC).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		// A new rule object is created for each document, and it runs on DOCUMENT_INIT.
		this.addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
		define_AttachedFinderRule();
	}

	public void define_AttachedFinderRule() {
	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asypca", property);
	}
}
