/*
 * Defines the "Plan" document: its field tree, the rules that fire when fields are verified or
 * changed, two historized lookup tables, its finder and its localized field labels.
 * define_DataModel builds named segments (seg) and fields (add), then calls setHumanName, which
 * fetches the same paths again with ds and de to label them. define_ClientBusinessRule also
 * reaches fields through those keys, so a segment or field renamed in the model must be renamed in
 * both methods. The table names given to the historization rules match those declared in
 * define_CrossImplHTModel.
 */
package un.asypca.mts;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_DataMandatory;

import un.asypca.mts.rules.R_CheckDateInterval;
import un.asypca.mts.rules.R_RetrieveData;
import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;

public class D_Pca extends KDocument {
	private static final long serialVersionUID = 1L;

	/**
	 * Passes "Plan" as the document name to the KDocument constructor.
	 */
	public D_Pca() {
		super("Plan");
	}

	@Override
	public void define_ClientBusinessRule() {

		// Local constants hold segment keys created in define_DataModel, so each string must match
		// a seg key there.
		String PLA = "PLA";
		String CMP = "CMP";

		// KR_DataMandatory is attached through its shared instance on DATA_VERIFY, so one rule
		// object serves every mandatory field registered below.
		ds(CMP).de("COD").addRule( KR_DataMandatory.sharedInstance()
		                         , KernelEventConstants.DATA_VERIFY);
		ds(PLA).de("YEA").addRule( KR_DataMandatory.sharedInstance()
		                         , KernelEventConstants.DATA_VERIFY);
		ds(PLA).de("REF").addRule( KR_DataMandatory.sharedInstance()
		                         , KernelEventConstants.DATA_VERIFY);
		ds(CMP).de("CPE").addRule( KR_DataMandatory.sharedInstance()
		                         , KernelEventConstants.DATA_VERIFY);
      
		// Audit type, audit period and unit segments; their mandatory checks below follow the same
		// DATA_VERIFY pattern.
		String ADT = "ADT";
		String TPA = "TPA";
		String UNT = "UNT";

		ds(ADT).de("COD").addRule( KR_DataMandatory.sharedInstance()
		                         , KernelEventConstants.DATA_VERIFY);
		ds(TPA).de("FRO").addRule( KR_DataMandatory.sharedInstance()
		                         , KernelEventConstants.DATA_VERIFY);
		ds(TPA).de("TO").addRule( KR_DataMandatory.sharedInstance()
		                        , KernelEventConstants.DATA_VERIFY);
		ds(TPA).de("STA").addRule( KR_DataMandatory.sharedInstance()
		                         , KernelEventConstants.DATA_VERIFY);
		ds(TPA).de("DAY").addRule( KR_DataMandatory.sharedInstance()
		                         , KernelEventConstants.DATA_VERIFY);

		// Changing plan year, plan reference or company code triggers R_RetrieveData on
		// DATA_CHANGED; each field gets its own new instance bound to this document, unlike the
		// shared mandatory rule.
		ds(PLA).de("YEA").addRule( new R_RetrieveData(this)
		                         , KernelEventConstants.DATA_CHANGED);
		ds(PLA).de("REF").addRule( new R_RetrieveData(this)
		                         , KernelEventConstants.DATA_CHANGED);
		ds(CMP).de("COD").addRule( new R_RetrieveData(this)
		                         , KernelEventConstants.DATA_CHANGED);
		// The interval check hangs on both ends of the period, FRO and TO, so editing either date
		// runs it.
		ds(TPA).de("FRO").addRule( new R_CheckDateInterval(this)
		                         , KernelEventConstants.DATA_CHANGED);
		ds(TPA).de("TO").addRule( new R_CheckDateInterval(this)
		                        , KernelEventConstants.DATA_CHANGED);


		//Historization rules  
		de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this,"AUDIT_TYPE",new DataField())
		                 , KernelEventConstants.DATA_VERIFY);
		// Connector rule for the historized table AUDIT_TYPE on DATA_VERIFY of the audit type
		// code, with AUD_COD as the code column; the name field and the column AUD_NAM are passed
		// in parallel one-element arrays, so a new field needs a matching entry at the same
		// position in both.
		ds(ADT).de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(
		                                                                this
		                                                               ,"AUDIT_TYPE"
		                                                               ,0
		                                                               ,"AUD_COD"
		                                                               ,new Data[]{
		                                                                             ds(ADT).de("NAM")
		                                                                          }
		                                                               ,new String[]{"AUD_NAM"})
		                        , KernelEventConstants.DATA_VERIFY);       
		
		// The audit type name is disabled for editing; it is the field handed to the connector
		// rule above.
		ds(ADT).de("NAM").setEnabled(false);   
                

		
		//Historization rules  
		de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this,"UNIT_REFERENCE",new DataField())
		                 , KernelEventConstants.DATA_VERIFY);
		// Same connector setup as for audit types, here for UNIT_REFERENCE with code column
		// UNT_COD and the unit name paired with UNT_NAM.
		ds(UNT).de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(
		                                                                this
		                                                               ,"UNIT_REFERENCE"
		                                                               ,0
		                                                               ,"UNT_COD"
		                                                               ,new Data[]{
		                                                                             ds(UNT).de("NAM")
		                                                                          }
		                                                               ,new String[]{"UNT_NAM"})
		                        , KernelEventConstants.DATA_VERIFY);       
		// Unit name is disabled like the audit type name, since it is listed in the connector rule
		// above.
		ds(UNT).de("NAM").setEnabled(false);   
	}

	@Override
	public void define_CrossImplHTModel() {
		// Each table name is paired with its event table; AUDIT_TYPE and UNIT_REFERENCE are the
		// same names used by the set-date and connector rules in define_ClientBusinessRule.
		defineHistorizedTable("AUDIT_TYPE","AUDIT_TYPE_EVENT");
		defineHistorizedTable("UNIT_REFERENCE","UNIT_REFERENCE_EVENT");
	}

	@Override
	public void define_DataModel() {
		// INSTANCE_ID is declared as the document key.
		key("INSTANCE_ID");

		// Top-level WDE field; both historization set-date rules are attached to it.
		add("WDE");

		DataSet PLA = seg("PLA");
		PLA.add("YEA");
		PLA.add("REF");
		DataSet REG = seg("REG");
		// REG.DAT is the only field in the model typed as a date with setDateType.
		REG.add("DAT").setDateType();
		REG.add("NBR");

		DataSet UNT = seg("UNT");
		UNT.add("COD");
		UNT.add("NAM");
		
		// PRI, SND and ALT each get a CNT subsegment with the same six fields; seg creates CNT and
		// the following ds calls fetch it to add the rest.
		DataSet PRI = seg("PRI");
		PRI.seg("CNT").add("COD");
		PRI.ds("CNT").add("NAM");
		PRI.ds("CNT").add("ADD");
		PRI.ds("CNT").add("TEL");
		PRI.ds("CNT").add("MBL");
		PRI.ds("CNT").add("EMA");

		DataSet SND = seg("SND");
		SND.seg("CNT").add("COD");
		SND.ds("CNT").add("NAM");
		SND.ds("CNT").add("ADD");
		SND.ds("CNT").add("TEL");
		SND.ds("CNT").add("MBL");
		SND.ds("CNT").add("EMA");

		DataSet ALT = seg("ALT");
		ALT.seg("CNT").add("COD");
		ALT.ds("CNT").add("NAM");
		ALT.ds("CNT").add("ADD");
		ALT.ds("CNT").add("TEL");
		ALT.ds("CNT").add("MBL");
		ALT.ds("CNT").add("EMA");

		DataSet TRM = seg("TRM");
		TRM.add("REF");

		DataSet ATD = seg("ATD");
		ATD.add("INF1");
		ATD.add("FLP1");

		DataSet CMP = seg("CMP");
		CMP.add("COD");
		CMP.add("NAM");
		CMP.add("ADD");
		CMP.add("EMA");
		CMP.add("TEL");
		CMP.add("CPE");    

		DataSet TPA = seg("TPA");
		TPA.add("FRO");    
		TPA.add("TO");    
		TPA.add("END");    
		TPA.add("STA");    
		TPA.add("DAY");    

		DataSet ADT = seg("ADT");
		ADT.add("COD");    
		ADT.add("NAM");    

		add("URL");    

		DataSet GRP = seg("GRP");
		GRP.add("COD");    
		GRP.add("NAM");    

		DataSet SAU = seg("SAU");
		SAU.add("CRD");    
		SAU.add("NAM");    
		SAU.add("USR");    

		// AAU is a numbered item whose structure comes from DS_AssistantAuditor rather than being
		// built here.
		numberedItm("AAU", new DS_AssistantAuditor());  

		// TOT groups per-phase subtotal segments APR, AEX and ACL, each with STA, STN and ST1
		// doubles initialised via setDouble(0), plus the top-level TOT double.
		DataSet TOT = seg("TOT");

		DataSet APR = TOT.seg("APR");
		APR.add("STA").setDouble(0);
		APR.add("STN").setDouble(0);
		APR.add("ST1").setDouble(0);

		DataSet AEX = TOT.seg("AEX");
		AEX.add("STA").setDouble(0);
		AEX.add("STN").setDouble(0);
		AEX.add("ST1").setDouble(0);

		DataSet ACL = TOT.seg("ACL");
		ACL.add("STA").setDouble(0);
		ACL.add("STN").setDouble(0);
		ACL.add("ST1").setDouble(0);

		TOT.add("TOT").setDouble(0);    

		// This top-level numbered APR item is distinct from the TOT.APR subtotal segment built
		// above, although both use the key APR.
		numberedItm("APR", new DS_Ap());

		// APRD, AEXD and ACLD share one shape: RNK as an integer set to -1, USR disabled for
		// editing, and date, activity and hours fields.
		DataSet APRD = seg("APRD");
		APRD.add("RNK").setInteger (-1);
		APRD.add("USR").setEnabled(false);
		APRD.add("DAT");    
		APRD.add("PAA");    
		APRD.add("TSA");    
		APRD.add("NAA");    
		APRD.add("TSB");    

		numberedItm("AEX", new DS_Ae());

		DataSet AEXD = seg("AEXD");
		AEXD.add("RNK").setInteger (-1);
		AEXD.add("USR").setEnabled(false);
		AEXD.add("DAT");    
		AEXD.add("PAA");    
		AEXD.add("TSA");    
		AEXD.add("NAA");    
		AEXD.add("TSB");    

		numberedItm("ACL", new DS_Ac());

		DataSet ACLD = seg("ACLD");
		ACLD.add("RNK").setInteger (-1);
		ACLD.add("USR").setEnabled(false);
		ACLD.add("DAT");    
		ACLD.add("PAA");    
		ACLD.add("TSA");    
		ACLD.add("NAA");    
		ACLD.add("TSB");    

		numberedItm("NOT", new DS_Note());

		add("USR");    
		add("STATUS");    
		add("AUDIT_REPORT");

		// Labels are applied last, after every segment and field they look up has been created.
		setHumanName();
	}

  @Override
  public void define_FinderModel() {
		// Delegates to the single static F_Pca.FINDER instance.
		define_Finder(F_Pca.FINDER);
	}

  @Override
  public void setHumanName() {
		// Labels are English phrases passed through lng, so the displayed text is the localized
		// message for that phrase.
		DataSet PLA = ds("PLA");
		PLA.de("YEA").setHumanName(lng("Plan - Year"));
		PLA.de("REF").setHumanName(lng("Plan - Reference"));

		DataSet CMP = ds("CMP");
		CMP.de("COD").setHumanName(lng("Company - Code"));
		CMP.de("NAM").setHumanName(lng("Company - Name"));
		CMP.de("EMA").setHumanName(lng("Company - Email"));
		CMP.de("CPE").setHumanName(lng("Company - Contact Person"));
		CMP.de("TEL").setHumanName(lng("Company - Telephone"));   

		DataSet TPA = ds("TPA");
		TPA.de("FRO").setHumanName(lng("Audit Period - From"));
		TPA.de("TO").setHumanName(lng("Audit Period - To"));   

		de("URL").setHumanName(lng("Audit Files Location"));   

		ds("ADT").de("COD").setHumanName(lng("Audit Type - Code"));
		ds("ADT").de("NAM").setHumanName(lng("Audit Type - Name"));

		DataSet GRP = ds("GRP");
		GRP.de("COD").setHumanName(lng("Audit Group - Code"));
		GRP.de("NAM").setHumanName(lng("Audit Group - Name"));   

		DataSet SAU = ds("SAU");
		SAU.de("CRD").setHumanName(lng("Senior Auditor - Code"));
		SAU.de("NAM").setHumanName(lng("Senior Auditor - Name"));
		SAU.de("USR").setHumanName(lng("Senior Auditor - Username"));

		ds("TOT").de("TOT").setHumanName(lng("Grand Total Subtotals"));        

		// ds("TOT").ds("APR") reaches the nested subtotal segment, not the top-level numbered APR
		// item.
		DataSet APR = ds("TOT").ds("APR");
		APR.de("STA").setHumanName(lng("Audit Preparation -  Subtotal Audit Time"));
		APR.de("STN").setHumanName(lng("Audit Preparation -  Subtotal non Audit Time"));   
		APR.de("ST1").setHumanName(lng("Audit Preparation -  Subtotal1"));

		DataSet AEX = ds("TOT").ds("AEX");
		AEX.de("STA").setHumanName(lng("Audit Execution -  Subtotal Audit Time"));
		AEX.de("STN").setHumanName(lng("Audit Execution -  Subtotal non Audit Time"));   
		AEX.de("ST1").setHumanName(lng("Audit Execution -  Subtotal2"));

		DataSet ACL = ds("TOT").ds("ACL");
		ACL.de("STA").setHumanName(lng("Audit Closure -  Subtotal Audit Time"));
		ACL.de("STN").setHumanName(lng("Audit Closure -  Subtotal non Audit Time"));   
		ACL.de("ST1").setHumanName(lng("Audit Closure -  Subtotal3"));        

		DataSet APRD = ds("APRD");
		APRD.de("DAT").setHumanName(lng("Audit Preparation - Date"));
		APRD.de("PAA").setHumanName(lng("Audit Preparation - Particular Audit Activity"));   
		APRD.de("TSA").setHumanName(lng("Audit Preparation - Time Spent in Hours Particular Audit Activity"));                                                             

		APRD.de("NAA").setHumanName(lng("Audit Preparation - Non Audit Activity"));
		APRD.de("TSB").setHumanName(lng("Audit Preparation - Time Spent in Hours Non Audit Activity"));   

		DataSet AEXD = ds("AEXD");
		AEXD.de("DAT").setHumanName(lng("Audit Execution - Date"));
		AEXD.de("PAA").setHumanName(lng("Audit Execution - Particular Audit Activity"));   
		// The label is split over two literals and concatenated before lookup, so the key is the
		// full joined phrase.
		AEXD.de("TSA").setHumanName(lng("Audit Execution - Time Spent in Hours Particular Audit" 
		                              + " Activity"));                                    

		AEXD.de("NAA").setHumanName(lng("Audit Execution - Non Audit Activity"));
		AEXD.de("TSB").setHumanName(lng("Audit Execution - Time Spent in Hours Non Audit Activity"));   

		DataSet ACLD = ds("ACLD");
		ACLD.de("DAT").setHumanName(lng("Audit Closure - Date"));
		ACLD.de("PAA").setHumanName(lng("Audit Closure - Particular Audit Activity"));   
		ACLD.de("TSA").setHumanName(lng("Audit Closure - Time Spent in Hours Particular Audit Activity"));                

		ACLD.de("NAA").setHumanName(lng("Audit Closure - Non Audit Activity"));
		ACLD.de("TSB").setHumanName(lng("Audit Closure - Time Spent in Hours Non Audit Activity"));   

		de("USR").setHumanName(lng("Audit Team"));  
		de("STATUS").setHumanName(lng("Status"));

		ds("UNT").de("COD").setHumanName(lng("Unit Reference - Code"));
		ds("UNT").de("NAM").setHumanName(lng("Unit Reference - Name")); 

	}

	/**
	 * Calls IntlObj.createMessage with the bundle name "un.asypca" and the English phrase as the
	 * message key, returning its String.
	 */
	private static String lng(String segmentKeyName) {
		return IntlObj.createMessage("un.asypca", segmentKeyName);
	}

}
