/*
 * Holds the shared names and numbers for the work paper documents: short string keys for data
 * elements and segments, labels for operations, statuses and actions, numeric operation, service
 * request and menu IDs, and the names of reference tables with their columns and events.
 * DS_ActionSheet, for one, passes the key constants to add, seg, de and ds to build and read its
 * data model, so a key's value is the stored element name. The String and int constants with
 * literal values are compile-time constants, so Java copies their values into every class that
 * uses them, and changing one means recompiling those classes. REMOTE_TARTAB alone is computed,
 * once, when the interface is initialized, from a system property: absent gives false, otherwise
 * only a case-insensitive true gives true.
 */
package un.asypca.paper;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers written on each
 * one change nothing; code reaches them by implementing the interface or by qualifying with
 * C_WrkPaper.
 */
public interface C_WrkPaper {
	
	/**
	 * Name and value match; code that builds or reads an element by this key depends on the text,
	 * so changing the value renames the element it reaches.
	 */
	public static final String INSTANCE_ID = "INSTANCE_ID";
	
		
	/**
	 * Data element and segment keys from here on: each value repeats the constant's name, and
	 * DS_ActionSheet relies on one constant when it calls add(C_WrkPaper.DSC) and later
	 * de(C_WrkPaper.DSC) for the same element.
	 */
	public static final String REG = "REG";	
	public static final String NBR = "NBR";
	public static final String UNT = "UNT";
	public static final String END = "END";
	public static final String CMP = "CMP";
	public static final String COD = "COD";
	public static final String COL = "COL";
	public static final String CPE = "CPE";
	public static final String CRD = "CRD";
	/**
	 * DS_ActionSheet adds DAT with setDateType, so this key holds a date there; most other keys it
	 * adds get no type call.
	 */
	public static final String DAT = "DAT";
	public static final String DSC = "DSC";
	public static final String EML = "EML";
	public static final String RVD = "RVD";
	public static final String FRO = "FRO";
	public static final String TO = "TO";
	public static final String GDT = "GDT";
	public static final String GRP = "GRP";
	public static final String NAA = "NAA";
	public static final String NAM = "NAM";  
	public static final String ADD = "ADD";
	public static final String PRI = "PRI";
	public static final String CNT = "CNT";
	public static final String MBL = "MBL";
	public static final String SND = "SND";
	public static final String ALT = "ALT";
	public static final String TRM = "TRM";	
	public static final String ATD = "ATD";	
	public static final String PLA = "PLA";	
	public static final String REF = "REF";	
	public static final String TOT = "TOT";	
	public static final String TPA = "TPA";	
	public static final String TSA = "TSA";	
	public static final String TSB = "TSB";	
	public static final String URL = "URL";	
	public static final String USR = "USR";	
	public static final String WDE = "WDE";
	public static final String YEA = "YEA";
	public static final String DAY = "DAY";
	public static final String CAT = "CAT";
	public static final String TEL = "TEL";
	public static final String OBJ = "OBJ";
	public static final String STA = "STA";
	public static final String ADT = "ADT";
	public static final String BEG = "BEG";
	public static final String SAU = "SAU";
	public static final String PRT = "PRT";
	public static final String TIM = "TIM";	
	/**
	 * DS_ActionSheet uses AAU as a segment name through seg, holding NAM and USR, and reads it
	 * back through ds rather than de.
	 */
	public static final String AAU = "AAU";
    public static final String CAU = "CAU";
	public static final String AUD = "AUD";	
	public static final String ACT = "ACT";
	public static final String RMK = "RMK";
    public static final String TMP = "TMP";
	public static final String TMC = "TMC";
	public static final String WKS = "WKS";
	public static final String RNK = "RNK";
	public static final String PCK = "PCK";
	public static final String TAR = "TAR";
	public static final String HSC = "HSC";
	public static final String NB1 = "NB1";
	public static final String NB2 = "NB2";
	public static final String NB3 = "NB3";
	public static final String NB4 = "NB4";
	public static final String NB5 = "NB5";
	public static final String PRF = "PRF";
	public static final String PRC = "PRC";	
	public static final String EXT = "EXT";	
	public static final String NAT = "NAT";	
		
	public static final String INI = "INI";

	/**
	 * Another run of keys; each value again equals its constant's name.
	 */
	public static final String QTY = "QTY";
	public static final String REM = "REM";
	public static final String SUP = "SUP";
	public static final String CRG = "CRG";
	public static final String ORG = "ORG";
	public static final String GDS = "GDS";
	public static final String CTY = "CTY";	
	public static final String DS3 = "DS3";	
	public static final String TAX = "TAX";	
	public static final String AMT = "AMT";	
	public static final String BSE = "BSE";	
	public static final String MOP = "MOP";	
	public static final String RAT = "RAT";	
	public static final String LIN = "LIN";
	public static final String CIF = "CIF";
	public static final String CST = "CST";
	public static final String GRS = "GRS";
	public static final String NET = "NET";
	public static final String STV = "STV";
	public static final String VIT = "VIT";
	public static final String WGT = "WGT";	
	public static final String NMU = "NMU";
	public static final String FCX = "FCX";
	public static final String CUR = "CUR";
	public static final String EFR = "EFR";
	public static final String IFR = "IFR";
	public static final String INS = "INS";
	public static final String OTC = "OTC";
	public static final String DED = "DED";
	public static final String INV = "INV";
	public static final String RCP = "RCP";

	/**
	 * The same rule holds through this run, with USER_NAME and LOGIN_NAME as the only exceptions.
	 */
	public static final String AST = "AST";
	public static final String CUO = "CUO";	
	public static final String SAD = "SAD";
	public static final String SID = "SID";
	public static final String DEC = "DEC";
	public static final String EPT = "EPT";
	public static final String ITM = "ITM";
	public static final String NEW = "NEW";
	public static final String CON = "CON";	
	public static final String YER = "YER";	
	public static final String SIT = "SIT";	
	public static final String FIN = "FIN";	
	public static final String TBP = "TBP";	
	public static final String UM1 = "UM1";	
	public static final String UM2 = "UM2";	
	public static final String UM3 = "UM3";	
	public static final String PRE = "PRE";	
	public static final String FLT = "FLT";
	public static final String TRD = "TRD";
	public static final String GEN = "GEN";
	public static final String ASS = "ASS";
	public static final String RES = "RES";
	public static final String TMZ = "TMZ";
	public static final String IDE = "IDE";
    public static final String SER = "SER";
    public static final String CSE = "CSE";
	public static final String TYP = "TYP";
	public static final String SCH = "SCH";
	public static final String PDF = "PDF";
	/**
	 * USER_NAME and LOGIN_NAME hold mixed-case words, Username and Loginname, that differ from the
	 * constant names, so code matching on the value must use those texts.
	 */
	public static final String USER_NAME = "Username";
    public static final String LOGIN_NAME = "Loginname";
    public static final String IND = "IND";
	public static final String PTY = "PTY";
	public static final String FLW = "FLW";	
	public static final String MKT = "MKT";
	public static final String ATT = "ATT";
	public static final String LNK = "LNK";
	public static final String TPT = "TPT";
	public static final String SLN = "SLN";
	public static final String PRV = "PRV";
	public static final String DOC = "DOC";	
	public static final String WHS = "WHS";
	public static final String RUL = "RUL";
	public static final String MOD = "MOD";
	public static final String ITX = "ITX";
	public static final String QRY = "QRY";	
	public static final String MSG = "MSG";
	public static final String BRO = "BRO";
	public static final String LIC = "LIC";
	public static final String CTF = "CTF";
	public static final String MAN = "MAN";
	public static final String CAP = "CAP";
	public static final String ACC = "ACC";
	public static final String PST = "PST";
	public static final String DTY = "DTY";
	
	/**
	 * An int placed among the string keys; as a compile-time constant its value 14 is copied into
	 * each class that reads it.
	 */
	public static final int DEFAULT_TAXLINES = 14;
	
	public static final String INF = "INF";
	public static final String SRC = "SRC";
	public static final String FRE = "FRE";
	
	/**
	 * OC_MODIFY_APPROVED has the same text as OP_MODIFY_APPROVED and OA_MODIFY_APPROVED, and
	 * OC_RETRIEVE the same as OA_RETRIEVE and OC_RETRIEVE_BRK, so a string comparison cannot tell
	 * which group a value came from.
	 */
	public static final String OC_NEW = "New";
	public static final String OC_MODIFY = "Modify";
	public static final String OC_SUBMIT = "Submit";
	public static final String OC_REVIEW = "Review";
	public static final String OC_MODIFY_APPROVED = "Modify approved";
	public static final String OC_DELETE = "Delete";
	public static final String OC_RETRIEVE = "Retrieve";
	
// document operations
	
	public final static int OI_STORE = 257;
    /**
     * OI_ operation IDs take each value from 257 to 266 exactly once, OI_STORE being 257; reusing
     * one of these would make two operations share an ID.
     */
    public final static int OI_MODIFY = 258;
    public final static int OI_SUBMIT = 259;
    public final static int OI_REVIEW = 260;
    public final static int OI_APPROVE = 261;
    public final static int OI_REJECT = 262;
    public final static int OI_MODIFY_UNDER_REVIEW = 263;
    public final static int OI_MODIFY_APPROVED = 264;
    public final static int OI_DELETE_STORED_DIRECT = 265;
    public final static int OI_SYS_WRITE_OFF = 266;

// DESIGN RULES OFFSET
	
	public final static int SR_OFFSET = 1025;
    
// operation description IDs
    
    public final static String OP_DESIGN = "Design";
    /**
     * OP_VIEW and OP_DESIGN have no OI_ counterpart above, while OP_STORE, OP_MODIFY and OP_SUBMIT
     * share their text with OA_STORE, OA_MODIFY and OA_SUBMIT.
     */
    public final static String OP_VIEW = "View";
	public final static String OP_STORE = "Store";
	public final static String OP_DELETE_STORED_DIRECT = "Delete Stored (direct)";
	public final static String OP_MODIFY = "Modify";
	public final static String OP_MODIFY_APPROVED = "Modify approved";
	public final static String OP_SUBMIT = "Submit";
	public final static String OP_APPROVE = "Approve";
	public final static String OP_REJECT = "Reject";
	public final static String OP_SYS_WRITE_OFF = "System Write-off";
	public final static String OP_MODIFY_UNDER_REVIEW = "Modify under review";
    /**
     * OP_LOCK and OP_UNLOCK have no OI_ ID in this interface.
     */
    public final static String OP_LOCK = "Lock";
    public final static String OP_UNLOCK = "Unlock";
    
// status description IDs
    
	public final static String ST_STORED = "Stored";
	/**
	 * Each ST_ status text differs from every other ST_ value, so a status can be matched by
	 * equals alone.
	 */
	public final static String ST_SUBMITTED = "Submitted";
	public final static String ST_UNDER_REVIEW = "Under review";
	public final static String ST_APPROVED = "Approved";
	public final static String ST_REVIEWED = "Reviewed";
	public final static String ST_WRITTEN_OFF = "Written-Off";
	public final static String ST_REJECTED = "Rejected";
	
	
// action description IDs
	
	public final static String OA_STORE = "Store";
	public final static String OA_SUBMIT = "Submit";
	public final static String OA_APPROVE = "Approve";
	/**
	 * OA_MODIFY_UNDER_REVIEW and OA_SAVE_CHANGES hold the same text, Save changes, so the text
	 * alone cannot tell these two actions apart.
	 */
	public final static String OA_MODIFY_UNDER_REVIEW = "Save changes";
	public final static String OA_MODIFY = "Modify";
    public final static String OA_SAVE_CHANGES = "Save changes";
	public final static String OA_MODIFY_APPROVED = "Modify approved";
	public final static String OA_VERIFY = "Verify";
	public final static String OA_REJECT = "Reject";
	public final static String OA_RETRIEVE = "Retrieve";

	public final static String FLG= "FLG";

// ----------------------------------
//    R_ATD_TABLE specifications
//-----------------------------------
	
	public final static String ATD_TAB = "UN_ATD_TAB";
    /**
     * Table sections repeat this pattern: a table name such as UN_ATD_TAB, column keys and an
     * event name, each a String, plus an int service request ID for loading it.
     */
    public final static String ATD_COD = "ATD_COD";
    public final static String ATD_DSC = "ATD_DSC";
    public final static String ATD_TAB_EVENT = "ATD_TAB_EVENT";
    
    // service request ID
    
    public final static int ATD_LOAD = 1125; 
    /**
     * SR_ADD_SCAN_DOCUMENT takes 1126, next after ATD_LOAD; the load IDs then continue from
     * AUDIT_TYPE_LOAD at 1127 up to RTX_LOAD at 1151, one value per section.
     */
    public final static int SR_ADD_SCAN_DOCUMENT = 1126;
 
    // remote tariff table invocation flag, read from a system property
    
    public static final boolean REMOTE_TARTAB = System.getProperty("un.remotetartabinvocation") == null ? false
                                                                 : (new Boolean(System.getProperty("un.remotetartabinvocation"))).booleanValue();
    
    //	 --service request ID--
	 
    public final static int GET_USER_NAME = 1225;    
	/**
	 * GET_USER_NAME through GET_SCH_ACTION use 1225 to 1232 with no gaps.
	 */
	public final static int R_ADD_ACT_DOC = 1226; 	
	public final static int R_REM_ACT_DOC = 1227; 	
	public final static int R_MOD_ACT_DOC = 1228; 	
	public final static int R_UPD_ACT_DOC = 1229; 
	
	public final static int GET_DECLARATION_ITEM = 1230; 	
	public final static int GET_SCH_PROCEDURES = 1231; 	
    public final static int GET_SCH_ACTION = 1232;    
    
	//menu/action item IDs
    
	public final static int MEN_ITM_NEW = 1025;
    /**
     * MEN_ITM_NEW is 1025, the same value as SR_OFFSET; these item IDs continue one by one to
     * CHK_TAR at 1031.
     */
    public final static int ACT_ITM_NEW = 1026;

    public final static int MEN_ITM_DEL = 1027;
    public final static int ACT_ITM_DEL = 1028;

    public final static int MNG_TOT_TAXES = 1029; 
    public final static int VIEW_TAXES = 1030; 
    public final static int CHK_TAR = 1031;
	
// ----------------------------------
//   							R_AUD_TYPE
//-----------------------------------
	
    public final static String AUD_COD = "AUD_COD";
    public final static String AUD_NAM = "AUD_NAM";
    public final static String AUDIT_TYPE_EVENT = "AUDIT_TYPE_EVENT";
   
    // service request ID
    
    public final static int AUDIT_TYPE_LOAD = 1127; 
    /**
     * Unlike the UN_ tables, this table name is declared after its load ID and has no UN_ prefix;
     * the same holds for the unit reference, category and priority sections.
     */
    public final static String AUDIT_TYPE_TAB = "AUDIT_TYPE";
    
    //--------------------------------
    //             UNIT REFERENCE
    //--------------------------------
    
    public final static String UNT_COD = "UNT_COD";
    public final static String UNT_NAM = "UNT_NAM";
    public final static String UNIT_REFERENCE_EVENT = "UNIT_REFERENCE_EVENT";
    
    // service request ID
    
    public final static int UNIT_REFERENCE_LOAD = 1128;
    public final static String UNIT_REFERENCE_TAB = "UNIT_REFERENCE";
    
    //--------------------------------
    //             AUDIT CATEGORY
    //--------------------------------
    
    public final static String CAT_COD = "CAT_COD";
    public final static String CAT_NAM = "CAT_NAM";
    public final static String AUDIT_CATEGORY_EVENT = "AUDIT_CATEGORY_EVENT";
    
    // service request ID
    
    public final static int AUDIT_CATEGORY_LOAD = 1129;
    public final static String AUDIT_CATEGORY_TAB = "AUDIT_CATEGORY";
    
    //--------------------------------
    //             AUDIT PRIORITY
    //--------------------------------
    
    public final static String PRT_COD = "PRT_COD";
    public final static String PRT_NAM = "PRT_NAM";
    public final static String AUDIT_PRIORITY_EVENT = "AUDIT_PRIORITY_EVENT";
    
    // service request ID
    
    public final static int AUDIT_PRIORITY_LOAD = 1130;
    public final static String AUDIT_PRIORITY_TAB = "AUDIT_PRIORITY";
	
// ----------------------------------
//   							R_CUR_TAB
//-----------------------------------
	
	public final static String CUR_TAB = "UN_CUR_TAB";
    public final static String CUR_COD = "CUR_COD";
    public final static String CUR_DSC = "CUR_DSC";
    public final static String CUR_TAB_EVENT = "CUR_TAB_EVENT";
    
// service request ID
	
    public final static int CUR_LOAD = 1131; 
    
// ----------------------------------
//   							R_RAT_TAB
//-----------------------------------
	
	public final static String RAT_TAB = "UN_RAT_TAB";
    public final static String CUR_REF = "CUR_REF";
    public final static String RAT_EXC = "RAT_EXC";
    public final static String RAT_TAB_EVENT = "RAT_TAB_EVENT";
    
// service request ID
	
    public final static int RAT_LOAD = 1132; 
    
// ----------------------------------
//   							R_UOM_TAB
//-----------------------------------
	
	public final static String UOM_TAB = "UN_UOM_TAB";
    public final static String UOM_COD = "UOM_COD";
    /**
     * The name says NAM but the text is UOM_DSC, so code reading this column gets the DSC key;
     * CP4_NAM, CP3_NAM, PRF_NAM, PKG_NAM and TAX_NAM follow the same pattern.
     */
    public final static String UOM_NAM = "UOM_DSC";
    public final static String UOM_TAB_EVENT = "UOM_TAB_EVENT";
    
// service request ID
	
    public final static int UOM_LOAD = 1133; 
    
// ----------------------------------
//   							R_CUO_TAB
//-----------------------------------
	
	public final static String CUO_TAB = "UN_CUO_TAB";
    public final static String CUO_COD = "CUO_COD";
    public final static String CUO_CAP = "CUO_CAP";
    public final static String CUO_NAM = "CUO_NAM";
    public final static String CUO_BRD = "CUO_BRD";
    public final static String CUO_TAB_EVENT = "CUO_TAB_EVENT";
    
// service request ID
	
    public final static int CUO_LOAD = 1134; 
    
// ----------------------------------
//   							R_CP4_TAB - R_CP3_TAB
//-----------------------------------
	
	public final static String CP4_TAB = "UN_CP4_TAB";
	public final static String CP4_COD = "CP4_COD";
    public final static String CP4_NAM = "CP4_DSC";
    public final static String CP4_TAB_EVENT = "CP4_TAB_EVENT";
    
// service request ID
	
    public final static int CP4_LOAD = 1135; 
	
	/**
	 * CP4_CP3 names a table of its own, with its own event and load ID 1136, between the CP4 and
	 * CP3 tables.
	 */
	public final static String CP4_CP3 = "UN_CP4_CP3";
	public final static String CP3_COD = "CP3_COD";
    public final static String CP4_CP3_EVENT = "CP4_CP3_EVENT";
    
// service request ID
	
    public final static int CP4_CP3_LOAD = 1136; 
	
	/**
	 * CP3_TAB's code column is CP3_COD, declared above under CP4_CP3 rather than in this section.
	 */
	public final static String CP3_TAB = "UN_CP3_TAB";
    public final static String CP3_NAM = "CP3_DSC";
    public final static String CP3_TAB_EVENT = "CP3_TAB_EVENT";
    
// service request ID
	
    public final static int CP3_LOAD = 1137; 
    
// ----------------------------------
//   							R_PRF_TAB
//-----------------------------------
	
	public final static String PRF_TAB = "UN_PRF_TAB";
    public final static String PRF_COD = "PRF_COD";
    public final static String PRF_NAM = "PRF_DSC";
    public final static String PRF_TAB_EVENT = "PRF_TAB_EVENT";
    
// service request ID
	
    public final static int PRF_LOAD = 1138; 
	
// ----------------------------------
//   							R_PKG_TAB
//-----------------------------------
	
	public final static String PKG_TAB = "UN_PKG_TAB";
    public final static String PKG_COD = "PKG_COD";
    public final static String PKG_NAM = "PKG_DSC";
    public final static String PKG_TAB_EVENT = "PKG_TAB_EVENT";
    
// service request ID
	
    public final static int PKG_LOAD = 1139; 
    
// ----------------------------------
//   							R_CTY_TAB
//-----------------------------------
	
	public final static String CTY_TAB = "UN_CTY_TAB";
    public final static String CTY_COD = "CTY_COD";
    public final static String CTY_DSC = "CTY_DSC";
    public final static String CTY_TAB_EVENT = "CTY_TAB_EVENT";
    
// service request ID
	
    public final static int CTY_LOAD = 1140; 

// ----------------------------------
//   							Taxation rules
//-----------------------------------
	
	public final static String TAXATION_RULES = "TAXATION_RULES";
	/**
	 * TAXATION_RULES has no UN_ prefix and no separate _TAB constant; its event name and load ID
	 * follow the same pattern as the tables.
	 */
	public final static String TAXATION_RULES_EVENT = "TAXATION_RULES_EVENT";
    
// service request ID
	
    public final static int TAXATION_RULES_LOAD = 1141; 
    
// ----------------------------------
//   							R_TAR_TAB
//-----------------------------------
	
	public final static String TAR_TAB = "UN_TAR_TAB";
    public final static String HS6_COD = "HS6_COD";
    public final static String TAR_PR1 = "TAR_PR1";
    public final static String TAR_PR2 = "TAR_PR2";
    
    /**
     * RUL_COD sits in the tariff section, and the rule table section below declares no code key of
     * its own, only RUL_DSC, RUL_PTY and RUL_DEF.
     */
    public final static String RUL_COD = "RUL_COD";
	
	public final static String MKT_COD = "MKT_COD";
	
	public final static String TAR_TAB_EVENT = "TAR_TAB_EVENT";
	
	public final static int TAR_LOAD = 1142; 
    
// ----------------------------------
//   							R_RUL_TAB
//-----------------------------------
	
	public final static String RUL_TAB = "UN_RUL_TAB";
    public final static String RUL_DSC = "RUL_DSC";
	public final static String RUL_PTY = "RUL_PTY";
	public final static String RUL_DEF = "RUL_DEF";
    public final static String RUL_TAB_EVENT = "RUL_TAB_EVENT";
    
// service request ID
	
    public final static int RUL_LOAD = 1143; 
	
// ----------------------------------
//   							R_AGR_TAB
//-----------------------------------
	
	public final static String AGR_TAB = "UN_AGR_TAB";
	/**
	 * The AGR section has two tables, UN_AGR_TAB and UN_AGR_CMP, each with its own event and load
	 * ID (1144 and 1145), and both listed with the column key AGR_COD.
	 */
	public final static String AGR_CMP = "UN_AGR_CMP";
    public final static String AGR_COD = "AGR_COD";
    public final static String AGR_CMP_EVENT = "AGR_CMP_EVENT";
	public final static String AGR_TAB_EVENT = "AGR_TAB_EVENT";
    
// service request ID
	
    public final static int AGR_TAB_LOAD = 1144; 
	public final static int AGR_CMP_LOAD = 1145; 
	
// ----------------------------------
//   							R_TAR_COL
//-----------------------------------
	
	public final static String TAR_COL = "UN_TAR_COL";
	public final static String COL_NUM = "COL_NUM";
    public final static String HSC_COD = "HSC_COD";
    public final static String TAR_TXX = "TAR_TXX";
	public final static String TAR_COL_EVENT = "TAR_COL_EVENT";
    
// service request ID
	
    public final static int TAR_COL_LOAD = 1146; 
    
// ----------------------------------
//   							R_TAX_TAB
//-----------------------------------
	
	public final static String TAX_TAB = "UN_TAX_TAB";
    public final static String TAX_COD = "TAX_COD";
    public final static String TAX_NAM = "TAX_DSC";
	public final static String BUD_COD = "BUD_COD";
	public final static String TAX_LIN = "TAX_LIN";
    public final static String TAX_TAB_EVENT = "TAX_TAB_EVENT";
    
// service request ID
	
    public final static int TAX_LOAD = 1147; 
	
// ----------------------------------
//   							R_TAX_CMP
//-----------------------------------
	
	public final static String TAX_CMP = "UN_TAX_CMP";
    /**
     * TAX_CMP and TAX_TAR place the load ID between the table name and the event name; the values
     * still follow the sequence, 1148 then 1149.
     */
    public final static int TAX_CMP_LOAD = 1148;
	public final static String TAX_CMP_EVENT = "TAX_CMP_EVENT";
    
// ----------------------------------
//   							R_TAX_TAR
//-----------------------------------
	
	public final static String TAX_TAR = "UN_TAX_TAR";
    public final static int TAX_TAR_LOAD = 1149;
	public final static String TAX_TAR_EVENT = "TAX_TAR_EVENT";	
	
// ----------------------------------
//   							R_TAX_DEC
//-----------------------------------
	
	public final static String TAX_DEC = "UN_TAX_DEC";
	public final static String TAX_DEC_EVENT = "TAX_DEC_EVENT";	
	
// service request ID
	
    public final static int TAX_DEC_LOAD = 1150; 
	
// ----------------------------------
//   							R_RTX_TAB
//-----------------------------------
	
	public final static String RTX_TAB = "UN_RTX_TAB";
    public final static String RTX_COD = "RTX_COD";
    public final static String RTX_RAT = "RTX_RAT";
    public final static String RTX_TAB_EVENT = "RTX_TAB_EVENT";
    
// service request ID
	
    public final static int RTX_LOAD = 1151; 
	
// ----------------------------------
//   							Other table events
//-----------------------------------

    public final static String PRG_TAB_EVENT = "PRG_TAB_EVENT";
    /**
     * These event names have no matching table name or load ID in this interface.
     */
    public final static String PRG_CUO_EVENT = "PRG_CUO_EVENT";

    public final static String PRF_CTY_EVENT = "PRF_CTY_EVENT";
	
	public final static String MOT_TAB_EVENT = "MOT_TAB_EVENT";
	public final static String MOD_TAB_EVENT = "MOD_TAB_EVENT";	


	// service request ID
	
    public final static int FIRE_TAXATION_SIMULATION = 1324;

	// service request ID
	
    public final static int CHK_CMP = 2026;	
	
	// service request ID
	
    public final static int GET_CASE_DATA = 2027;
	
	// service request ID
	
    public final static int AFTER_APPROVED = 2028;
	
	// service request ID
	
    public final static int AFTER_SUBMITTED = 2029;
	
	// service request ID
	
    public final static int CHK_DEC = 2030;

	// service request ID
	
	public final static int REC_DAT = 9676;
	/**
	 * REC_DAT, REC_TMZ and REC_DAT_TIM take 9676 to 9678, but REC_TIM jumps to 9685, so 9679 to
	 * 9684 are not used in this interface.
	 */
	public final static int REC_TMZ = 9677;
	public final static int REC_DAT_TIM = 9678;
	public final static int REC_TIM = 9685;	

	// service request ID for TR_EMAIL_CAU_AFTER_PAPER_SUBMITTED
	
	public final static int TR_EMAIL_CAU_AFTER_PAPER_SUBMITTED = 3025;
	
	// service request ID for TR_EMAIL_AAU_AFTER_PAPER_APPROVED

	public final static int TR_EMAIL_AAU_AFTER_PAPER_APPROVED = 3026;

// ----------------------------------
//     		R_PRINT
//-----------------------------------	
	
	public final static int DO_PRINT_W_PAPER = 3027;
	/**
	 * Print IDs take 3027 and 3028 here and 3031 and 3032 below, with the two tax reassessment
	 * IDs, 3029 and 3030, in between; the email IDs just above use 3025 and 3026.
	 */
	public final static int DO_PRINT_W_PAPER_S_SIDE = 3028;
	
	public final static int DO_TAX_REASSESSMENT = 3029;
	
	public final static int GET_TAX_REASSESSMENT_FROM_DECL = 3030;

	/**
	 * Two String labels placed among int IDs; OC_RETRIEVE_BRK has the same text as OC_RETRIEVE and
	 * OA_RETRIEVE.
	 */
	public final static String OP_POST_ENTRY_BRK = "Post-Entry";
	public final static String OC_RETRIEVE_BRK = "Retrieve";

	public final static int DO_PRINT_AST_PAPER = 3031;
	public final static int DO_PRINT_AST_PAPER_S_SIDE = 3032;
	/**
	 * DR_DATA_EVENT is an int, 4025, while the table sections' event constants are Strings.
	 */
	public final static int DR_DATA_EVENT = 4025;
	public final static int GET_DR_DATA = 4026;
	/**
	 * The 40xx IDs continue one by one from DR_DATA_EVENT at 4025 to UPD_TAX at 4030.
	 */
	public final static int GET_USER_MANAGER_STATUS = 4027;

	public final static int SAD_CONSULT_TAXATION = 4028;
	
	public final static int TAX_SIM = 4029;
	
	/**
	 * Last ID of the 40xx run; a new ID in this group must avoid 4025 to 4030 to stay distinct.
	 */
	public final static int UPD_TAX = 4030;
    
}
