/*
 * Defines the auditor document: an INSTANCE_ID key plus the field tags from C_Auditors, translated
 * display names, a finder, and a historized table. Client rules make team code, username and full
 * name mandatory, fill defaults when the document initialises, and tie WDE and LOC to the
 * historized table.
 */
package un.asypca.auditors;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.util.AWClientTranslator;

public class D_Auditors extends KDocument implements C_Auditors {

	public D_Auditors() {
		super("Auditors");
				
	}

	public void define_DataModel() {
        // INSTANCE_ID is the key; every other tag is a plain field.
        key(INSTANCE_ID) ;  
        add (WDE);
        add (TMZ);
		add (DEL);
        add (TMC);
        add (COD);
        add (NAM);
        add (LOC);
        add (EML);
        add (TEL);
        add (STA);
        add (DCL);
        add (WLD);
        add (WRN);
        add (CHF);
        add (SUP);
        // The locale is set before define_DataInformation runs, so lng resolves names in that
        // locale.
        AWClientTranslator.setLocale(this);
        define_DataInformation();
	}
	public void define_DataInformation(){
		// The document's own human name is the empty string; only the fields get labels.
		setHumanName("");
        de(TMC).setHumanName(lng("Team code")) ;
        de(COD).setHumanName(lng("Auditor username")) ;
        de(NAM).setHumanName(lng("Auditor full name")) ;
        de(LOC).setHumanName(lng("Auditor location")) ;
        de(EML).setHumanName(lng("Email address")) ;
        de(TEL).setHumanName(lng("Telephone")) ;
        de(STA).setHumanName(lng("Status")) ;
        de(DCL).setHumanName(lng("Current number of audits")) ;
        de(WLD).setHumanName(lng("Current workload")) ;
        de(WRN).setHumanName(lng("Receive warning indicator")) ;
        de(CHF).setHumanName(lng("Lead auditor indicator")) ;
	}
	public void define_FinderModel() {
		define_Finder(F_Auditors.finder);		
	}

	public void define_ReferenceModel() {}

	/**
	 * Registers SHD_TAB together with its event name; the WDE and LOC rules below refer to the
	 * same table.
	 */
	public void define_CrossImplHTModel() { 
		defineHistorizedTable(SHD_TAB, SHD_TAB_EVENT ) ;  
	}
	
	public void define_ClientBusinessRule() { 
		// Only TMC, COD and NAM are checked as mandatory, and only on DATA_VERIFY.
		de(TMC).addRule (
				KR_DataMandatory.sharedInstance(), 
				KernelEventConstants.DATA_VERIFY);
		de(COD).addRule (
				KR_DataMandatory.sharedInstance(), 
				KernelEventConstants.DATA_VERIFY);
		de(NAM).addRule (
				KR_DataMandatory.sharedInstance(), 
				KernelEventConstants.DATA_VERIFY);
		
		// R_Init_Document runs on DOCUMENT_INIT and fills the defaults for new and updated
		// auditors.
		addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
		
		// The set-date rule takes a new empty DataField rather than one of this document's fields.
		de(WDE).addRule(
				KR_HTSetDateFactory.getSetDateRule(this, SHD_TAB, new DataField()), 
				KernelEventConstants.DATA_VERIFY) ;
		
		// Connects LOC to SHD_TAB through SHD_COD at index 0, with empty data and name arrays.
		de(LOC).addRule(
				KR_HTConnectorFactory.getHTConnectorRule(
						this, 
						SHD_TAB, 0, 
						SHD_COD, 
						new Data[] {},
						new String[] {}
												),
				KernelEventConstants.DATA_VERIFY);
		
		
		// Called last, so the attached finder is set after the other rules.
		define_AttachedFinderRule();
		}
	

	public void define_AttachedFinderRule() { 
		
		// Lets the user pick the team code from the Team finder by its code field.
		de(TMC).setAttachedFinder("Team","code",lng("Team"));
	}
	
	/**
	 * Returns a translated String from the un.asypca bundle, unlike F_Auditors.lng, which returns
	 * an IntlObj.
	 */
	private static String lng(String property) {
		return IntlObj.createMessage("un.asypca", property);
	}
	
}
