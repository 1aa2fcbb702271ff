/*
 * Shared constant vocabulary for the case file: status texts, operation and button labels, numeric
 * function and event codes, and the short keys that the subdocument classes pass to add, seg, de
 * and ds to build and read their fields. As interface fields they are implicitly public, static
 * and final. Nothing here holds state or logic. A value compared against these is matched only by
 * its content, so constants that share a text or a number cannot be told apart that way.
 */
package un.asypca.casefile;

/**
 * Classes that implement this interface, such as DS_CaseAuditors, use the constants unqualified,
 * while the other subdocuments write C_Case.COD and so on; both forms read the same field.
 */
public interface C_Case
{

  //============
  // Status
  //============
  public static final String ST_INITIATED         = "Initiated";
  /**
   * Status values are display texts with spaces and mixed case, such as "Under review" or
   * "Partially paid", so a status is matched by its exact wording and editing a literal changes
   * the value every comparison sees.
   */
  public static final String ST_STARTED           = "Started";
  public static final String ST_UNDER_REVIEW      = "Under review";
  public static final String ST_REVIEWED          = "Reviewed";
  public static final String ST_ASSESSED          = "Assessed";
  public static final String ST_PARTIALLY_PAID    = "Partially paid";
  public static final String ST_FULLY_PAID        = "Fully paid";
  public static final String ST_CLOSED            = "Closed";
  public static final String ST_WRITTEN_OFF       = "Written off";
  public static final String ST_OBJECTION_RAISED  = "Objection raised";

  //=================
  // Operational Code 
  //=================
  // Stage
  public static final String OC_NEW              = "New";          // Screen and Document Events
  public static final String OC_RETRIEVE         = "Retrieve";
  /**
   * OC_MODIFY has the same text, "Modify", as OP_MODIFY and OA_MODIFY, so a string comparison
   * cannot tell which group a "Modify" came from.
   */
  public static final String OC_MODIFY           = "Modify";
  /**
   * Same text as OP_PAYMENT.
   */
  public static final String OC_PAYMENT          = "Payment";
  public static final String OC_REVIEW           = "Review";       // For review and "Reviewed"
  public static final String OC_SYSTEM_REVIEW    = "System Review";
  /**
   * Same text as OP_RAISE_ASSESSMENT and OA_RAISE_ASSESSMENT.
   */
  public static final String OC_RAISE_ASSESSMENT = "Raise assessment";
  /**
   * Same text as OP_CLOSE; the button OA_CLOSE is worded differently, as "Close case".
   */
  public static final String OC_CLOSE            = "Close";
  /**
   * The objection step has three wordings: "Objection to assessment" here, "Object to assessment"
   * in OP_OBJECT_TO_ASSESSMENT and "Object assessment" in OA_OBJECT_TO_ASSESSMENT, so each group
   * has to be matched with its own constant.
   */
  public static final String OC_OBJECTION        = "Objection to assessment";
  /**
   * Worded "Settle objection", unlike OP_OBJECTION_SETTLED and OA_SETTLE_OBJECTION, which both
   * hold "Objection settled".
   */
  public static final String OC_SETTLE_OBJECTION = "Settle objection";

  // Action Sheet Operations
  public static final String OP_DESIGN            = "Design";
  /**
   * OP_STORE, OP_MODIFY and OP_PAYMENT share their text with the OC_ or OA_ constants of the same
   * name, while OP_START and OP_CLOSE are shorter than the OA_ button texts "Start audit" and
   * "Close case".
   */
  public static final String OP_VIEW              = "View";
  public static final String OP_STORE             = "Store";
  public static final String OP_MODIFY            = "Modify";
  public static final String OP_SYSTEM_MODIFY     = "System modify";
  public static final String OP_START             = "Start";
  public static final String OP_CLOSE             = "Close";
  public static final String OP_MODIFY_REVIEW     = "Modify review";
  /**
   * "Modification" is a different value from OP_MODIFY's "Modify", so the two operations stay
   * distinct.
   */
  public static final String OP_MODIFICATION      = "Modification";
  /**
   * Differs from OP_MODIFY_REVIEW only by the leading "System".
   */
  public static final String OP_SYS_MODIFY_REVIEW = "System modify review";
  public static final String OP_RAISE_ASSESSMENT  = "Raise assessment";
  public static final String OP_PAYMENT           = "Payment";
  public static final String OP_NEW_PAPER         = "New working paper";
  public static final String OP_PRINT_FINDINGS    = "Print findings";
  public static final String OP_APPROVE_REVIEW    = "Approve review";
  public static final String OP_LOCK              = "Lock";
  public static final String OP_UNLOCK            = "Unlock";
  public static final String OP_OBJECT_TO_ASSESSMENT = "Object to assessment";
  /**
   * Same text as the button OA_SETTLE_OBJECTION.
   */
  public static final String OP_OBJECTION_SETTLED = "Objection settled";



  //============
  // Buttons
  //============
  public static final String OA_STORE            = "Store";
  /**
   * "Start audit" does not equal OP_START's "Start", so a button label cannot be compared directly
   * with the matching operation name.
   */
  public static final String OA_START            = "Start audit";
  public static final String OA_MODIFY           = "Modify";
  /**
   * No OC_ or OP_ constant holds "Save changes".
   */
  public static final String OA_SAVE_CHANGES     = "Save changes";
  public static final String OA_APPROVE_REVIEW   = "Approve review";
  public static final String OA_RAISE_ASSESSMENT = "Raise assessment";
  public static final String OA_CLOSE            = "Close case";
  public static final String OA_OBJECT_TO_ASSESSMENT = "Object assessment";
  public static final String OA_SETTLE_OBJECTION  = "Objection settled";

  //=======================
  // Named functions
  //=======================
  public static final int OI_STORE           = 0x0101;
  /**
   * The OI_ ids run consecutively from OI_STORE at 0x0101 to OI_NEW_PAPER at 0x010F in declaration
   * order, and OI_PRINT_FINDINGS continues the run at 0x0110.
   */
  public static final int OI_MODIFY          = 0x0102;
  public static final int OI_START           = 0x0103;
  public static final int OI_VERIFY          = 0x0104;
  public static final int OI_APPROVE         = 0x0105;
  public static final int OI_REJECT          = 0x0106;
  public static final int OI_CLOSE           = 0x0107;
  public static final int OI_SYS_MODIFY_REVIEW = 0x0108;
  public static final int OI_MODIFY_REVIEW   = 0x0109;
  /**
   * OI_MODIFY_REVIEW and OI_MODIFY_REVIEWED are separate ids, 0x0109 and 0x010A.
   */
  public static final int OI_MODIFY_REVIEWED = 0x010A;
  public static final int OI_APPROVE_REVIEW  = 0x010B;
  public static final int OI_RAISE_ASSESSMENT= 0x010C;
  public static final int OI_PAYMENT         = 0x010D;
  public static final int OI_MODIFICATION    = 0x010E;
  public static final int OI_NEW_PAPER       = 0x010F;

  /**
   * SR_OFFSET sits among the OI ids but outside their 0x01xx range, and its value 0x0401 equals
   * MEN_CNT_NEW.
   */
  public static final int SR_OFFSET          = 0x0401;
  public static final int OI_PRINT_FINDINGS  = 0x0110;
  /**
   * The objection ids jump to 0x0115 and 0x0116; no constant in this interface takes 0x0111 to
   * 0x0114.
   */
  public static final int OI_OBJECT_TO_ASSESSMENT = 0x0115;
  public static final int OI_OBJECTION_SETTLED    = 0x0116;

  //==============================
  // Document Specific Events
  //==============================
  public static final int DO_PRINT              = 0x07E8; // Implement do print
  public static final int DO_PRINTALT           = 0x07E9; // Implement do print
  public static final int CHK_CMP               = 0x07EA; // check dsc
  public static final int CHK_TMC               = 0x07EB; // check tax pay method
  public static final int CHK_CAU               = 0x07EC; // Check main person
  public static final int GET_AUDITORS          = 0x07ED; // Get auditor names and ids
  public static final int GET_PLAN              = 0x07EE;
  public static final int DO_PRINT_FA_PDF       = 0x07EF; // Implement print of grid into pdf
  public static final int DO_SERVER_PRINT_FA_PDF= 0x07F0; // Server print of grid into pdf
  public static final int DO_PRINT_PROFILE      = 0x07F1; // Implement do print (profiles)
  public static final int DO_PRINT_PROFILE_S_SIDE= 0x07F2;// Implement do print (profiles server side print)
  /**
   * Last of twelve consecutive document-event codes, running from DO_PRINT at 0x07E8 to 0x07F3; a
   * new code continuing that run would take 0x07F4.
   */
  public static final int DELETE_STORED_CMP_DR_DATA = 0x07F3;

  /**
   * Each ACT_CNT_ value is its MEN_CNT_ partner plus one, for example 0x0401 and 0x0402; 0x0405
   * and 0x0406 are not taken.
   */
  public static final int MEN_CNT_NEW    = 0x0401;
  public static final int ACT_CNT_NEW    = 0x0402;
  public static final int MEN_CNT_DEL    = 0x0403;
  public static final int ACT_CNT_DEL    = 0x0404;
  public static final int MEN_CNT_UPT    = 0x0407;
  public static final int ACT_CNT_UPT    = 0x0408;

  /**
   * The R_ codes and CHK_KEYS together fill every value from 0x0409 to 0x0414, though not in
   * declaration order: the three R_DEL_ codes sit at 0x0412 to 0x0414, after the add and update
   * pairs.
   */
  public static final int R_ADD_EVF_DOC     = 0x0409;
  public static final int R_UPD_EVF_DOC     = 0x040A;
  public static final int R_DEL_EVF_DOC     = 0x0412;
  public static final int CHK_KEYS          = 0x040B; //	Check for duplicate keys
  public static final int R_ADD_SCH_DOC     = 0x040C; // Schedule document
  public static final int R_UPD_SCH_DOC     = 0x040D;
  public static final int R_DEL_SCH_DOC     = 0x0414;
  public static final int R_VIEW_PAPER_DOC  = 0x040E; // View Working Paper
  public static final int R_RETRIEVE_PAPER_DOC = 0x040F; // Retrieve Working Paper
  public static final int R_ADD_CNT_DOC     = 0x0410;
  public static final int R_UPD_CNT_DOC     = 0x0411;
  public static final int R_DEL_CNT_DOC     = 0x0413;

  /**
   * GET_USER_NAME at 0x04C9 is followed by the four action-sheet codes 0x04CA to 0x04CD.
   */
  public static final int GET_USER_NAME     = 0x04C9;
  public static final int R_ADD_ACT_DOC     = 0x04CA; // Action Sheet document
  public static final int R_REM_ACT_DOC     = 0x04CB;
  public static final int R_MOD_ACT_DOC     = 0x04CC;
  public static final int R_UPD_ACT_DOC     = 0x04CD;

  /**
   * Four consecutive codes, 0x04D2 to 0x04D5.
   */
  public static final int GET_PROFILE_DATA  = 0x04D2;
  public static final int CREATE_REFERENCE  = 0x04D3;
  public static final int GET_WPAPER_KEYS   = 0x04D4;
  public static final int VIEW_WORK_PAPER   = 0x04D5; 



  //========================
  // Audit Trail Event Codes
  //========================
   public static final int REC_DAT            = 0x21E4;
   /**
    * REC_DAT to REC_DAT_TIM are consecutive at 0x21E4 to 0x21E6; REC_TIM stands apart at 0x21ED.
    */
   public static final int REC_TMZ            = 0x21E5;
   public static final int REC_DAT_TIM        = 0x21E6;
   public static final int REC_TIM            = 0x21ED;

   /**
    * A consecutive pair, 0x0BD1 and 0x0BD2.
    */
   public static final int DO_EMAIL_AAU_AFTER_CASE = 0x0BD1;
   public static final int TR_EMAIL_AAU_AFTER_CASE_STARTED = 0x0BD2;

  //========================
  // Names
  //========================

   public static final String INSTANCE_ID    = "INSTANCE_ID";

   /**
    * From here the short names are field and segment keys. A key names a field only within the
    * subdocument that adds it: COD is a separate field in DS_CaseContacts, DS_CasePaidTax and
    * others, and DS_CaseAuditors has both ds(TMC).de(COD) and a top-level de(COD).
    */
   public static final String  CHF = "CHF";
   public static final String  CMP = "CMP";
   public static final String  COD = "COD";
   public static final String  NAM = "NAM";
   public static final String  TMC = "TMC";
   public static final String  STA = "STA";
   public static final String  TMZ = "TMZ";
   public static final String  WDE = "WDE";
   public static final String  LNA = "LNA";
   public static final String  LOC = "LOC";
   public static final String  EML = "EML";
   public static final String  RVD = "RVD";
   public static final String  TEL = "TEL";
   public static final String  LNG = "LNG";
   public static final String  REG = "REG";
   public static final String  NBR = "NBR";
   public static final String  SER = "SER";
   public static final String  UNT = "UNT";
   public static final String  END = "END";
   public static final String  AUD = "AUD";
   public static final String  CAT = "CAT";
   public static final String  PRT = "PRT";
   public static final String  AMT = "AMT";
   public static final String  AD1 = "AD1";
   public static final String  AD2 = "AD2";
   public static final String  AD3 = "AD3";
   public static final String  AD4 = "AD4";
   /**
    * DS_ActionSheet declares its DAT field with setDateType.
    */
   public static final String  DAT = "DAT";
   public static final String  BEG = "BEG";
   public static final String  IDE = "IDE";
   public static final String  INF = "INF";
   public static final String  ITM = "ITM";
   public static final String  YEA = "YEA";
   public static final String  ACT = "ACT";
   public static final String  CUO = "CUO";
   public static final String  BAL = "BAL";
   public static final String  LST = "LST";
   public static final String  TOT = "TOT";
   public static final String  SIT = "SIT";
   public static final String  FIN = "FIN";
   public static final String  TBP = "TBP";
   public static final String  RCP = "RCP";
   public static final String  PDF = "PDF";
   public static final String  RNK = "RNK";
   public static final String  USR = "USR";
   public static final String  TMP = "TMP";
   public static final String  AAU = "AAU";
   public static final String  CAU = "CAU";
   public static final String  SCH = "SCH";
   public static final String  WPI = "WPI";
   public static final String  PAY = "PAY";
   public static final String  DSC = "DSC";
   public static final String  BSE = "BSE";
   public static final String  MOP = "MOP";
   public static final String  TKN = "TKN";
   public static final String  TIM = "TIM";
   public static final String  RMK = "RMK";
   public static final String  WKS = "WKS";
   public static final String  PLA = "PLA";
   public static final String  REF = "REF";
   public static final String  RES = "RES";
   public static final String  ADT = "ADT";
   public static final String  ADD = "ADD";
   public static final String  TYP = "TYP";
   public static final String  MBL = "MBL";
   public static final String  TRM = "TRM";
   public static final String  CNT = "CNT";
   public static final String  PRI = "PRI";
   public static final String  SND = "SND";
   public static final String  ALT = "ALT";
   public static final String  ATD = "ATD";
   public static final String  EVF = "EVF";
   public static final String  EVA = "EVA";
   public static final String  EXP = "EXP";
   public static final String  ASS = "ASS";
   public static final String  CON = "CON";
   public static final String  AST = "AST";
   public static final String  ITX = "ITX";
   public static final String  TAX = "TAX";
   public static final String  LIN = "LIN";
   public static final String  REM = "REM";
   /**
    * INF1 and FLP1 are the only keys here with four characters.
    */
   public static final String  INF1 = "INF1";
   public static final String  FLP1 = "FLP1";
   public static final String  QTY = "QTY";
   public static final String  IMP = "IMP";   
   public static final String  DEC = "DEC"; 
   public static final String  DTY = "DTY";
   public static final String  CIF = "CIF";
   public static final String  PER = "PER";
   public static final String  ITV = "ITV";
   public static final String  IOV = "IOV";
   public static final String  ETV = "ETV";
   public static final String  EOV = "EOV";
   public static final String  ITD = "ITD";
   public static final String  IOD = "IOD";   
   public static final String  MGT = "MGT";   
   public static final String  APV = "APV";   
   public static final String  IND = "IND";   
   public static final String  OBJ = "OBJ";   
   public static final String  RSN = "RSN";   
   public static final String  DCN = "DCN";   
   /**
    * These two hold mixed-case words, "Username" and "Loginname", not three-letter keys.
    */
   public static final String  USER_NAME = "Username";
   public static final String  LOGIN_NAME = "Loginname";
   
   /**
    * Each reference list below uses the same set of constants: a code key, a name key, an event
    * name, a numeric load code and a table name.
    */
   public static final String  AUD_COD  =   "AUD_COD";
   public static final String  AUD_NAM  =   "AUD_NAM";
   public static final String  AUDIT_TYPE_EVENT = "AUDIT_TYPE_EVENT";
   /**
    * The load codes run consecutively across the groups: 0x464 here, 0x465 for units, VE_REFRESH
    * at 0x466, 0x467 for schedules and 0x468 for taxes.
    */
   public static final int AUDIT_TYPE_LOAD = 0x464;
   public static final String  AUDIT_TYPE_TAB = "AUDIT_TYPE";
   
   public static final String  UNT_COD  =  "UNT_COD";
   public static final String  UNT_NAM  =  "UNT_NAM";
   public static final String  UNIT_REFERENCE_EVENT = "UNIT_REFERENCE_EVENT";
   public static final int UNIT_REFERENCE_LOAD = 0x465;
   public static final String UNIT_REFERENCE_TAB = "UNIT_REFERENCE";
   /**
    * Placed between the unit and schedule load codes, so a new load code cannot reuse 0x466.
    */
   public static final int VE_REFRESH = 0x466;
   
   public static final String  SCH_COD  =  "SCH_COD";
   public static final String  SCH_NAM      = "SCH_NAM";
   public static final String  SCHEDULE_REFERENCE_EVENT = "SCHEDULE_REFERENCE_EVENT";
   public static final int SCHEDULE_REFERENCE_LOAD = 0x467;
   public static final String  SCHEDULE_REFERENCE_TAB = "SCHEDULE_REFERENCE";
   
   /**
    * Unlike the other table names, this one carries the "UN_" prefix and a "_TAB" suffix.
    */
   public static final String TAX_TAB         = "UN_TAX_TAB";
   public static final String TAX_COD         = "TAX_COD";
   /**
    * TAX_NAM holds the text "TAX_DSC", so a lookup through TAX_NAM uses the DSC spelling, not NAM.
    */
   public static final String TAX_NAM         = "TAX_DSC";
   public static final String BUD_COD         = "BUD_COD";
   public static final String TAX_LIN         = "TAX_LIN";
   public static final String TAX_TAB_EVENT   = "TAX_TAB_EVENT";
   /**
    * Continues the load-code run after SCHEDULE_REFERENCE_LOAD.
    */
   public static final int TAX_LOAD           = 0x468;

}
