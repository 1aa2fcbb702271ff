/*
 * Describes the case file document: a tree of segments and fields, numbered row lists such as
 * tariff and origin values, schedules and payments, and the rules attached to them.
 * define_DataModel builds the structure, and define_CrossImplHTModel declares four historized
 * reference tables. define_ClientBusinessRule ties those tables to fields: WDE gets a set-date
 * rule per table, and code fields get connector rules that copy looked-up names into disabled
 * description fields. It runs the mandatory, reference and finder steps before adding its own
 * rules, so those are registered first.
 */
package un.asypca.casefile;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.util.AWClientTranslator;

public class D_Case extends KDocument
{
	private static final long serialVersionUID = 1L;

	public D_Case() {
		super("Case File");
	}
    
    public void define_DataModel() {
    	DataSet ds, ds2, ds3, ds4;
    	// INSTANCE_ID is the key. WDE is the field every set-date rule below is attached to, and
    	// the historized company finders also receive it.
    	key("INSTANCE_ID");
    	add ("WDE");
    	add ("TMZ");
    	
    	// Case file Identification
    	ds = seg ("IDE");
    	ds.add("YEA");
    	ds.add("SER");
    	ds.add("NBR");
    	ds.add("DAT").setDateType();
    	ds.add("REF");
    	// Case file Financial amounts
    	ds2 = seg ("FIN");
    	ds3 = ds2.seg ("AMT");
    	ds3.add("TOT");
    	ds3.add("TBP");
    	ds3.add("SIT");
    	ds3.add("BAL");
    	// At this point ds still refers to IDE, so RCP is created inside IDE (IDE.RCP.*), not
    	// inside FIN.
    	ds = ds.seg("RCP");
    	ds.add("SER");
    	ds.add("NBR");
    	ds.add("DAT").setDateType();
    	ds.add("TYP");
    	ds.add("LST");

    	// Case file Company
    	ds = seg ("CMP");
    	ds.add("COD");
    	ds.add("NAM");
    	ds.add("ADD");
    	ds.add("EML");
    	ds.add("TEL");
 
    	// Case File Plan
    	ds = seg ("PLA");
	    	// Plan Identification
	    	ds2 = ds.seg ("IDE");
	    	ds2.add("YEA");
	    	ds2.add("SER");
	    	ds2.add("NBR");
	    	ds2.add("DAT").setDateType();
	    	ds2.add("REF");
	    	// Plan Management			
	    	ds2 = ds.seg ("MGT");
		    	// ds2 is rebound to APV, so MGT holds only the APV sub-segment. The DAT segment
		    	// below is created from ds, the plan segment.
		    	ds2 = ds2.seg ("APV");
		    	ds2.add("IND");
		    	ds2.add("DAT").setDateType();
	    	// Plan Data			
	    	ds2 = ds.seg ("DAT");
		    	ds2.add("BEG").setDateType();
		    	ds2.add("END").setDateType();
		    	ds2.add("WKS");

	   	// Audit Terms and Conditions
    	ds = seg ("TRM");
    	ds.add("REF");
    	    	
    	// Audit Data
    	ds = seg ("ADT");
	    	ds.add("STA");
	    	// Audit Type Data
    		ds2 = ds.seg ("TYP");
        	ds2.add("COD");
	    	ds2.add("DSC");
	    	// Audit Unit Data	    	
    		ds2 = ds.seg ("UNT");
        	ds2.add("COD");
	    	ds2.add("NAM");
	    	// Audit Team Data
    		ds2 = ds.seg ("TMC");
        	ds2.add("COD");
	    	ds2.add("DSC");
			// AUD nests under TMC and CAU under AUD, which gives the path ADT.TMC.AUD.CAU for the
			// auditor user and name.
			ds3=ds2.seg("AUD");
			ds4=ds3.seg("CAU");
				ds4.add("USR");
				ds4.add("NAM");
    	
    	// Case File Parties
    	ds = seg ("TMP");
	    	ds.add("USR");
	    	ds.add("NAM");
	    	ds2 = ds.seg("CNT");
	    	ds2.add("COD");
	    	ds2.add("NAM");
	    	ds2.add("ADD");
	    	ds2.add("TEL");
	    	ds2.add("MBL");
	    	ds2.add("EML");
			// seg is called on the document, not on ds, so ATD is a top-level segment even though
			// it sits among the TMP fields.
			ds3 = seg("ATD");
			ds3.add("INF1");
			ds3.add("FLP1");
			// EVF, SCH and ACT here are segments inside TMP. The numbered lists with the same
			// names further down are created on the document itself, so ds("TMP").ds("SCH") is a
			// different node from the document-level SCH list.
			ds2=ds.seg("EVF");
                ds2.add("EVA");//Examen físico
                ds2.add("EXP");//Expediente físico verificado por completo
                ds2.add("ASS");//Asiento para el usuario
                ds2.add("CON");//Conclusión física
			ds2=ds.seg("SCH");
	            ds2.add("COD");//Agenda detallada 
	            ds2.add("DSC");
		       	ds2.add("INF");
			   	ds2.add("ALT");
	            ds2.add("TKN");
	            ds2.add("DAT");
	            ds2.add("RMK");
	            ds2.add("AAU");

	        ds2=ds.seg("ACT");//Acción
	        	ds2.add("RNK");
	            ds2.add("DAT").setDateType();
	            ds2.add("TIM");
	            ds2.add("NAM");
	            ds2.add("USR");
	            ds2.add("DSC");
	            ds2.add("RMK");

	    // Case File Totals
    	ds = seg ("TOT");
	    	// Totals
	    	ds2 = ds.seg ("IMP");
		    	ds2.add("DEC");
		    	ds2.add("ITM");
		    	ds2.add("CIF");
		    	ds2.add("DTY");
    		ds2 = ds.seg ("EXP");
		    	ds2.add("DEC");
		    	ds2.add("ITM");
		    	ds2.add("CIF");
		    	ds2.add("DTY");
	  	
	    // Every list here is built with the no-argument constructor, so in these instances the doc
	    // handed to the row init rules is null.
	    numberedItm("ITV", new DS_ImportTariffValue());
	    numberedItm("IOV", new DS_ImportOriginValue());
	    numberedItm("ETV", new DS_ExportTariffValue());
	    numberedItm("EOV", new DS_ExportOriginValue());
		numberedItm("EVF", new DS_CaseEvaluation());
		numberedItm("AUD", new DS_CaseAuditors());
		numberedItm("CNT", new DS_CaseContacts());
		numberedItm("SCH", new DS_CaseSchedule());
		numberedItm("WPI", new DS_CasePaper());
		numberedItm("ACT", new DS_ActionSheet());
		numberedItm("PAY", new DS_CasePayments());

    	// AST and REM each own a list named ITX, kept apart by their parent segment.
    	ds=seg("AST"); 
    	ds.numberedItm("ITX",new DS_CaseAstTax());
    	ds=seg("REM");
    	ds.numberedItm("ITX",new DS_CaseRemTax());

		numberedItm("ITD", new DS_ImportTariffDutyPaid());
		numberedItm("IOD", new DS_ImportOriginDutyPaid());
		
		AWClientTranslator.setLocale(this);

		add("DR_AUTO_DATA");
		
		ds=seg("OBJ");
		ds.add("RSN");
		ds.add("DCN");
		ds.add("IND");
    }
        
    public void define_FinderModel() {
        define_Finder(F_Case.finder);
    }
    
    public void define_ReferenceModel() {
    }
    
    public void define_CrossImplHTModel() {
    	// Each table is paired with its event table. These names must match the ones passed to the
    	// set-date and connector factories in define_ClientBusinessRule.
    	defineHistorizedTable("AUDIT_TYPE", "AUDIT_TYPE_EVENT");
    	defineHistorizedTable("UNIT_REFERENCE", "UNIT_REFERENCE_EVENT");
    	defineHistorizedTable("SCHEDULE_REFERENCE", "SCHEDULE_REFERENCE_EVENT");
    	defineHistorizedTable("UN_TAX_TAB", "TAX_TAB_EVENT");
    }
    
    public void define_ClientBusinessRule() {
    	
        define_MandatoryDataRule   ();
        
        define_ReferenceDataRule   ();
        
        define_AttachedFinderRule();

		// R_ChkKeys on the company code is added after the KR_DataMandatory rule that
		// define_MandatoryDataRule already placed on the same field. VerifyDocumentData becomes
		// the document's shared verifier.
		addRule(new R_Init_Document(),KernelEventConstants.DOCUMENT_INIT);
		ds("CMP").de("COD").addRule(new R_ChkKeys(), KernelEventConstants.DATA_VERIFY);
		setSharedDataVerifier(new VerifyDocumentData());

		// Each reference table used below gets its own set-date rule on WDE, fired on DATA_VERIFY,
		// each with a new DataField.
		de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "AUDIT_TYPE", new DataField()), KernelEventConstants.DATA_VERIFY);
		// On verify, the type code is matched against column AUD_COD of AUDIT_TYPE, and AUD_NAM is
		// copied into the type description. The Data and String arrays pair by index, so a second
		// target would need a second column name at the same position.
		ds("ADT").ds("TYP").de("COD").addRule(
				KR_HTConnectorFactory.getHTConnectorRule(this, "AUDIT_TYPE", 0, "AUD_COD", 
						new Data[] {ds("ADT").ds("TYP").de("DSC")},
						new String[] {"AUD_NAM"}), 
				KernelEventConstants.DATA_VERIFY);	
		// The connector fills this field, so it is not editable.
		ds("ADT").ds("TYP").de("DSC").setEnabled(false);
		
		de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UNIT_REFERENCE", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("ADT").ds("UNT").de("COD").addRule(
				KR_HTConnectorFactory.getHTConnectorRule(this, "UNIT_REFERENCE", 0, "UNT_COD", 
						new Data[] {ds("ADT").ds("UNT").de("NAM")},
						new String[] {"UNT_NAM"}), 
				KernelEventConstants.DATA_VERIFY);	
		ds("ADT").ds("UNT").de("NAM").setEnabled(false);
    	
		// A change to the team code fires R_AuditorList. Each of the four fields below gets its
		// own R_GetPlanData instance, so changing the company code, plan year, serial or number
		// fires it.
		ds("ADT").ds("TMC").de("COD").addRule(new R_AuditorList(this), KernelEventConstants.DATA_CHANGED);
		ds("CMP").de("COD").addRule(new R_GetPlanData(this), KernelEventConstants.DATA_CHANGED);
		ds("PLA").ds("IDE").de("YEA").addRule(new R_GetPlanData(this), KernelEventConstants.DATA_CHANGED);
		ds("PLA").ds("IDE").de("SER").addRule(new R_GetPlanData(this), KernelEventConstants.DATA_CHANGED);
		ds("PLA").ds("IDE").de("NBR").addRule(new R_GetPlanData(this), KernelEventConstants.DATA_CHANGED);
		
		de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "SCHEDULE_REFERENCE", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("TMP").ds("SCH").de("COD").addRule(
				KR_HTConnectorFactory.getHTConnectorRule(this, "SCHEDULE_REFERENCE", 0, "SCH_COD", 
						new Data[] {ds("TMP").ds("SCH").de("DSC")},
						new String[] {"SCH_NAM"}), 
				KernelEventConstants.DATA_VERIFY);
		ds("TMP").ds("SCH").de("DSC").setEnabled(false);
		
		// UN_TAX_TAB gets only a set-date rule here; no connector in this method reads that table.
		Rule rule = KR_HTSetDateFactory.getSetDateRule(this, "UN_TAX_TAB", new DataField());
		de("WDE").addRule(rule, KernelEventConstants.DATA_VERIFY);
    }
    
    public void define_MultiItemManagementRule() {
    }
    
    public void define_MandatoryDataRule() {
    	// Company code and audit type code are required on DATA_VERIFY, and both share the one
    	// KR_DataMandatory instance.
    	ds("CMP").de("COD").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
    	ds("ADT").ds("TYP").de("COD").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
    }
    
    public void define_ReferenceDataRule() {
    }
    
    public void define_AttachedFinderRule() {
        // Both company-code fields use the Cmp finder keyed on code, and each of those finders
        // gets an R_Init_Finder_Historized rule built from WDE. The team finder below gets no such
        // rule.
        ds("CMP").de("COD").setAttachedFinder("Cmp", "code", lng ("Company"));
		(ds("CMP").de("COD").getAttachedFinder()).addRule(new R_Init_Finder_Historized(de("WDE")));

        ds("TMP").ds("CNT").de("COD").setAttachedFinder("Cmp", "code", lng ("Company"));
		(ds("TMP").ds("CNT").de("COD").getAttachedFinder()).addRule(new R_Init_Finder_Historized(de("WDE")));
    
        ds("ADT").ds("TMC").de("COD").setAttachedFinder("Team", "code", lng ("Team"));
    }
    
    /**
     * Builds the message for key in the un.asypca namespace and returns it as a String, unlike
     * F_Case.lng, which returns an IntlObj.
     */
    private static String lng(String key) { 
    	return IntlObj.createMessage("un.asypca",key);
    }	    
}
