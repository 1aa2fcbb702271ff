/*
 * Shared names for the annual plan: status and operation labels that the code compares as strings,
 * numeric event and action codes, and the short keys from which the document, finder and rules
 * build field paths. Classes reach them by implementing the interface or by static import, so
 * renaming a key changes every path built from it at once.
 */
package un.asypca.annualplan;

public interface C_AnnualPlan
{

	/**
	 * Status labels; F_AnnualPlan keys its result row colors on these exact strings.
	 */
	String ST_STORED = "Stored";
	String ST_APPROVED = "Approved";
	String ST_REJECTED = "Rejected";
	String ST_SUBMITTED = "Submitted";
	String ST_UNDER_REVIEW = "Under review";


	/**
	 * Operation class names; R_Init_Document compares the document's operation class name against
	 * these to choose which fields are editable. Several share text with the OA_ and OP_ groups
	 * (for example "Modify"), so a string comparison cannot tell those groups apart.
	 */
	String OC_NEW = "New";
	String OC_MODIFY = "Modify";
	String OC_SUBMIT = "Submit";
	String OC_REVIEW = "Review";
	String OC_MODIFY_APPROVED = "Modify approved";
	String OC_RETRIEVE = "Retrieve";
	String OC_DELETE = "Delete";


	String OA_STORE = "Store";
	String OA_MODIFY = "Modify";
	String OA_SUBMIT = "Submit";
	String OA_VERIFY = "Verify";
	String OA_APPROVE = "Approve";
	String OA_REJECT = "Reject";
	String OA_MODIFY_APPROVED = "Modify approved";
	String OA_MODIFY_UNDER_REVIEW = "Save changes under review";
	String OA_RETRIEVE = "Retrieve";


	/**
	 * R_Init_Document also tests the operation class name against OP_DESIGN from this group.
	 */
	String OP_STORE = "Store";
	String OP_DELETE_STORED_DIRECT = "Delete Stored (direct)";
	String OP_MODIFY = "Modify";
	String OP_SUBMIT = "Submit";
	String OP_APPROVE = "Approve";
	String OP_REJECT = "Reject";
	String OP_MODIFY_APPROVED = "Modify approved";
	String OP_MODIFY_UNDER_REVIEW = "Modify under review";
	String OP_VERIFY = "Verify";
	String OP_VIEW = "View";
	String OP_DESIGN = "Design";
	String OP_LOCK = "Lock";
	String OP_UNLOCK = "Unlock";


	/**
	 * Numeric operation ids run from 257 to 265, all below SR_OFFSET, so they never coincide with
	 * the offset-based codes that follow.
	 */
	int OI_STORE = 257;
	int OI_MODIFY = 258;
	int OI_SUBMIT = 259;
	int OI_VERIFY = 260;
	int OI_APPROVE = 261;
	int OI_REJECT = 262;
	int OI_MODIFY_UNDER_REVIEW = 263;
	int OI_MODIFY_APPROVED = 264;
	int OI_DELETE_STORED_DIRECT = 265;


	/**
	 * Base for the custom codes below, each SR_OFFSET plus a fixed amount: DO_PRINT = 1025 + 999 =
	 * 2024 and ACT_ITM_NEW = 1025 + 1 = 1026. No two offset-based codes here share a value, and
	 * gaps such as 1002, 1004 and 1005 are unused.
	 */
	int SR_OFFSET = 1025;


	/*Custom operations*/
	int DO_UPDATE_AUDITOR = SR_OFFSET + 998; /*Update annual plan auditor*/
	int DO_PRINT = SR_OFFSET + 999; /*Print current annual plan*/
	int DO_PRINTALT = SR_OFFSET+ 1000; /*Alternate print version for current annual plan*/
	int CHK_CMP = SR_OFFSET + 1001;
	int GET_AUDITOR_LIST = SR_OFFSET + 1003;
	int ADD_DEC = SR_OFFSET + 1006;
	int DEL_ITM = SR_OFFSET + 1007;

	/*Annual plan item actions*/
	int MEN_ITM_NEW = SR_OFFSET + 0;
	/**
	 * D_AnnualPlan registers one item manager on ACT_ITM_NEW (1026) and ACT_ITM_DEL (1028) for the
	 * ITM rows.
	 */
	int ACT_ITM_NEW = SR_OFFSET + 1;
	int MEN_ITM_DEL = SR_OFFSET + 2;
	int ACT_ITM_DEL = SR_OFFSET + 3;
	int DO_CHANGE   = SR_OFFSET + 4;
	int SEND_ID   = SR_OFFSET + 5;
	int MEN_ITM_UPT = SR_OFFSET + 6;
	int ACT_ITM_UPT = SR_OFFSET + 7;

	int CHK_TMC =  SR_OFFSET + 8;

	int R_ADD_CSE_DOC =  SR_OFFSET + 9;
	int R_UPD_CSE_DOC =  SR_OFFSET + 10;
	int R_APV_CSE_DOC =  SR_OFFSET + 11;
	int R_DEL_CSE_DOC =  SR_OFFSET + 12;
	int R_UPD_ALL_DOC =  SR_OFFSET + 13;


	/*Attributes Data*/
	String AUD_COD = "AUD_COD";
	/**
	 * Column names for the audit type lookup in D_AnnualPlan: AUD_COD is the key column, and
	 * AUD_NAM is the column copied into TMP.TYP.DSC.
	 */
	String AUD_NAM = "AUD_NAM";

	/*Historization of AUDIT_TYPE table*/
	String AUDIT_TYPE_EVENT = "AUDIT_TYPE_EVENT";
	/**
	 * AUDIT_TYPE_TAB and AUDIT_TYPE_EVENT are the names D_AnnualPlan registers as a historized
	 * table, and its type lookup uses the same table name, so the two must stay equal.
	 */
	int AUDIT_TYPE_LOAD = SR_OFFSET + 99;
	String AUDIT_TYPE_TAB= "AUDIT_TYPE";

	/**
	 * Column names for the unit lookup: UNT_COD is the key column of UNIT_REFERENCE_TAB, and
	 * UNT_NAM is copied into TMP.UNT.NAM.
	 */
	String UNT_COD = "UNT_COD";
	String UNT_NAM = "UNT_NAM";

	/*Historization of UNIT_REFERENCE table*/
	String UNIT_REFERENCE_EVENT = "UNIT_REFERENCE_EVENT";
	int UNIT_REFERENCE_LOAD = SR_OFFSET + 100;
	String UNIT_REFERENCE_TAB= "UNIT_REFERENCE";

	/**
	 * Date and time codes at SR_OFFSET plus 6651 to 6660, giving 7676 to 7685.
	 */
	int REC_DAT = SR_OFFSET + 6651;
	int REC_TMZ = SR_OFFSET + 6652;
	int REC_DAT_TIM = SR_OFFSET + 6653;
	int REC_TIM = SR_OFFSET + 6660;

	int TR_EMAIL_CAU_AFTER_PLAN_APPROVED = SR_OFFSET + 2000;
	int CMP_HAS_PLAN = SR_OFFSET + 2001;
	int GET_BEN_DATA = SR_OFFSET + 2002;
	int GET_BEN_EXL = SR_OFFSET + 2003;
	int GET_ANA_EXL = SR_OFFSET + 2004;

	int FMC_DATA_EVENT = SR_OFFSET + 3000;
	int GET_FMC_DATA = SR_OFFSET + 3001;
	int GET_SAD = SR_OFFSET + 3002;


	/**
	 * D_AnnualPlan declares this as the key field of the document.
	 */
	String INSTANCE_ID = "INSTANCE_ID";
	
	/**
	 * Short segment and field keys; a path joins them with dots, so the finder finds
	 * ds(IDE).de(YEA) again under "IDE.YEA".
	 */
	String REG = "REG";
	String AD1 = "AD1";
	String AD2 = "AD2";
	String AD3 = "AD3";
	String AD4 = "AD4";
	String ASS = "ASS";
	
	String ALL = "ALL";
	String INS = "INS";
	String COD = "COD";
	String DAT = "DAT";
	String BEG = "BEG";
	String END = "END";
	String DEC = "DEC";
	String EXT = "EXT";
	String CTN = "CTN";
	String GRS = "GRS";
	String SEL = "SEL";
	String IDE = "IDE";
	String INF = "INF";
	String ITM = "ITM";
	String MAN = "MAN";
	String MK1 = "MK1";
	String MK2 = "MK2";
	String MST = "MST";
	String NAM = "NAM";
	String NAT = "NAT";
	String NBR = "NBR";
	String RCP = "RCP";
	String BAR = "BAR";
	String PCK = "PCK";
	String PLC = "PLC";
	String REF = "REF";
	String RES = "RES";
	String SER = "SER";
	String SHD = "SHD";
	String TPT = "TPT";
	String TIM = "TIM";
	String TMZ = "TMZ";
	String TYP = "TYP";
	String UNT = "UNT";
	String ADT = "ADT";
	String APV = "APV";
	String PRC = "PRC";
	String USR = "USR";
	String YEA = "YEA";
	String WDE = "WDE";
	String PDF = "PDF";
	String LNG = "LNG";
	String CMP = "CMP";
	String RNK = "RNK";
	String PLA = "PLA";
	String TMP = "TMP";
	String TMC = "TMC";
	String DSC = "DSC";
	String WKS = "WKS";
	String UPD_LINE = "UPD_LINE";
	String BEN = "BEN";
	String TIN = "TIN";
	String HSC = "HSC";
	String OPT = "OPT";
	String INV = "INV";
	String NEB = "NEB";
	String NB2 = "NB2";
	String ANA = "ANA";
	String DIG = "DIG";
	String CNT = "CNT";
	String ACT = "ACT";
	String UPR = "UPR";
	String DIF = "DIF";
	String ZST = "ZST";
	String MAD = "MAD";
	String HS1 = "HS1";
	String HS2 = "HS2";
	String IMG = "IMG";
	String TIT = "TIT";
	String TAB = "TAB";
	String LNK = "LNK";
	String DR_AUTO_IND = "DR_AUTO_IND";
	String DR_AUTO_DATA = "DR_AUTO_DATA";
	String SAD_INSTANCE_ID = "instanceId";
	
	
	String CUO = "CUO";



}
