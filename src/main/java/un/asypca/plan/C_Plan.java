package un.asypca.plan;

/**
 * Constants shared by the plan document, its plan line and note items and its finder; the field
 * names are the keys used to look up data elements.
 */
public interface C_Plan {

    /*
     *  The constants for the Plan document
     */
    String INSTANCE_ID = "INSTANCE_ID";
    String WDE = "WDE";
    String PLA = "PLA";
    String LIND = "LIND";
    String YEA = "YEA";
    String REF = "REF";
    String NBR = "NBR";
    String LIN = "LIN";
    String CMP = "CMP";
    String COD = "COD";
    String NAM = "NAM";
    String GRP = "GRP";
    String DAT = "DAT";
    String STA = "STA";
    String END = "END";
    String WKS = "WKS";
    String TOT = "TOT";
    String USR = "USR";
    String DSC = "DSC";
    String NOT = "NOT";
    String AUT = "AUT";
    
    /**
     * The historized table and its event key, used together by D_Plan for the historized model and
     * the working-date rule.
     */
    String CMP_TAB = "UN_CMP_TAB";
    String CMP_EVENT = "CMP_EVENT";
    String CMP_COD = "CMP_COD";
    String CMP_NAM = "CMP_NAM";
    int CMP_LOAD = 1125;
    
    String STATUS = "STATUS";
    /**
     * A document without a status carries null, so compare with a null-aware check, never
     * ST_NULL.equals(...).
     */
    String ST_NULL = null;
    String ST_STORED = "Stored";
    String ST_APPROVED = "Approved";
    String ST_SUBMITTED = "Submitted";
    String ST_VERIFIED = "Verified";
    
    /**
     * OC_MODIFY and OP_MODIFY are both "Modify", and OC_SUBMIT and OP_SUBMIT are both "Submit", so
     * the text alone does not tell which set a value came from.
     */
    String OC_NEW = "New";
    String OC_MODIFY = "Modify";
    String OC_REVIEW = "Review";
    String OC_SUBMIT = "Submit";
    
    String OP_MODIFY = "Modify";
    String OP_STORE = "Store";
    String OP_VERIFY = "Verify";
    String OP_SUBMIT = "Submit";
    String OP_APPROVE = "Approve";
    String OP_REJECT = "Reject";
    
    /**
     * STORE is 0x101 and MODIFY 0x102, so the numeric order differs from the declaration order.
     */
    int OI_MODIFY = 0x102;
    int OI_STORE = 0x101;
    int OI_SUBMIT = 0x103;
    int OI_VERIFY = 0x104;
    int OI_APPROVE = 0x105;
    int OI_REJECT = 0x106;
    
    /**
     * Follows the VE_LIN_* run (1427 to 1430) as 1431.
     */
    int VE_PRINT = 1431;
    
    /*
     *  The constants for handling error code
     */
    int ME_COMPANY_INFO = 1325;
    /**
     * Message error codes run consecutively from 1325 to 1328.
     */
    int ME_NOTE_INFO = 1326;
    int ME_GROUP_INFO = 1327;
    int ME_PRINT = 1328;
    
    /*
     * The constants to manage to document Engine 
     */
    
    // Checking Business rules virtual engine rule
    int OE_CHK_REF = 1525;
    
    // Updating document status on basis of document operation
    int OE_UPDATE_STATUS = 1526;
    
    int OE_SEND_EMAIL = 1527;
    
    /*
     * The constants for the event engine following actions
     */
    
    // On additing a company line
    int VE_LIN_NEW = 1427;
    
    // On deleting a company line
    int VE_LIN_DEL = 1428;
    
    // On retrieving a company line
    int VE_LIN_RET = 1429;
    
    // On updating a company line
    int VE_LIN_UPD = 1430;
    
    /*
     * The constants for the rule error codes
     */
    
    // The company line object to be deleted is not in deleted state
    int CE_NOT_DEL = 1226;
    
    // The company line object to be deleted is not in new state
    int CE_NOT_NEW = 1225;
}
