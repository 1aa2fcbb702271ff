/*
 * Holds the shared constants for cash management: int event and operation codes, operation and
 * state names, the names of the historized reference tables and their columns, and the short
 * data-element names that documents and rules use to address fields. Callers pass these values as
 * keys, so changing a string here changes which field or table they address.
 */
package un.asypca.cashMgt;

//*******************************************************************
//    C L A S S    C_cashMgt
//==================================================================
/** Class containing constants for cash management.
*******************************************************************/

public interface C_cashMgt
{

    // --- printout ---
    final public int     S_DO_PRINTOUT_RECEIPT                  = 1224;
    /**
     * Interface fields are implicitly public, static and final, so these ints are constants just
     * like the ones marked static below.
     */
    final public int     S_SET_ID_AFTER_COMMIT                  = 1225;

    // --- pdf ---
    final static public String  PDF  = "PDF";

    // --- to give the result set ---
    final static public String  EVENT_RESULT_DATASET               = "EVENT_RESULT_DATASET";

    // --- separator for customs offices ---
    final static public String CUO_SEPARATOR = ",";

    // --- operation state ---
    final static public String  ST_PAID          = "Paid";
    // --- operations ---
    final static public String  OP_PAY     = "Pay";
    /**
     * The operation names are plain strings; OP_PAY and OP_PRINT have int counterparts below, but
     * the strings and the ints are not derived from each other.
     */
    final static public String  OP_PRINT   = "Print";
    final static public String  OP_DESIGN  = "Design";
    final static public String  OP_VIEW    = "View";

    /**
     * Only the trailing comments tie 257 and 258 to pay and print.
     */
    final static public int     OI_PAY     = 257; // Pay
    final static public int     OI_PRINT   = 258; // Print

    // --- operation class ---
    final static public String  OC_NEW           = "New";

    // --- operation actor ---
    final static public String  OA_PAY    = "Validate payment";

    // check company limit
    final static public int     CHK_CMP                        =     1026;

    // check account
    final static public int     CHK_ACC                        =     1027;

    // get amount
    final static public int     GET_AMT                        =     1028;

    // check reference number
    final static public int     CHK_REF                        =     1030;

    // execute payement
    final static public int 	DO_PAYMENT                     =     1034;

    // finder variants
    final static public int 	GET_BAL                        =     1035;
    final static public int 	GET_USR_AUTHORIZED_CUOS        =     1036;

    // printout
    final static public int     DO_PRINTALT                    =     1044;
    final static public int     DO_PRINT                       =     1045;

    // finder cuo
    final static public String  UN_CUO_TAB     = "UN_CUO_TAB";
    final static public String  CUO_TAB_EVENT  = "CUO_TAB_EVENT";
    /**
     * Each reference table has a table name, an event name and a load code: customs offices use
     * UN_CUO_TAB, CUO_TAB_EVENT and 1125; means of payment use UN_MOP_TAB, MOP_TAB_EVENT and 1126;
     * banks use UN_BNK_TAB, BNK_TAB_EVENT and 1127.
     */
    final static public int     CUO_LOAD       = 1125;
    final static public String  UN_MOP_TAB     = "UN_MOP_TAB";
    /**
     * These are columns of the means-of-payment table. R_CheckMopLimit reads MOP_VAL for the row
     * whose MOP_COD matches and treats it as the payment limit.
     */
    final static public String  MOP_COD        = "MOP_COD";
    final static public String  MOP_BNK        = "MOP_BNK";
    final static public String  MOP_VAL        = "MOP_VAL";
    final static public String  MOP_POS        = "MOP_POS";
    final static public String  MOP_TAB_EVENT  = "MOP_TAB_EVENT";
    final static public int     MOP_LOAD       = 1126;
    final static public String  UN_BNK_TAB     = "UN_BNK_TAB";
    /**
     * The bank-table column that DS_cashMop and R_CheckValidBankCode match a bank code against.
     */
    final static public String  BNK_COD        = "BNK_COD";
    final static public String  BNK_TAB_EVENT  = "BNK_TAB_EVENT";
    final static public int     BNK_LOAD       = 1127;

    // get date time zone
    final static public int    REC_DAT         = 8676; // record date
    /**
     * The record codes are not contiguous: 8679 to 8684 are skipped.
     */
    final static public int    REC_TMZ         = 8677; // record timezone
    final static public int    REC_DAT_TIM     = 8678; // record datetime
    final static public int    REC_TIM         = 8685; // record time

    // Data Fields
    final static public String  BAL   = "BAL";
    /**
     * The same short name can sit at several levels. For example, COD is the company code under
     * CMP and the office code under IDE in D_cashMgt, so a field is identified by its full segment
     * path.
     */
    final static public String  CUR   = "CUR";
    final static public String  PRE   = "PRE";
    final static public String  WDE   = "WDE";
    final static public String  TMZ   = "TMZ";
    final static public String  DAT   = "DAT";
    final static public String  BEG   = "BEG";
    final static public String  END   = "END";
    final static public String  ACC   = "ACC";
    final static public String  ADD   = "ADD";
    final static public String  AD1   = "AD1";
    final static public String  AD2   = "AD2";
    final static public String  AD3   = "AD3";
    final static public String  AD4   = "AD4";
    final static public String  AMT   = "AMT";
    final static public String  BNK   = "BNK";
    final static public String  CMP   = "CMP";
    final static public String  CRE   = "CRE";
    final static public String  HOL   = "HOL";
    final static public String  COD   = "COD";
    final static public String  DEC   = "DEC";
    final static public String  FLG   = "FLG";
    final static public String  IDE   = "IDE";
    final static public String  NAM   = "NAM";
    final static public String  MOD   = "MOD";
    final static public String  MOP   = "MOP";
    final static public String  NBR   = "NBR";
    final static public String  OFF   = "OFF";
    final static public String  REF   = "REF";
    final static public String  SER   = "SER";
    final static public String  TOT   = "TOT";
    final static public String  TRA   = "TRA";
    final static public String  YEA   = "YEA";
    final static public String  CSE   = "CSE";
    final static public String  EML   = "EML";
    final static public String  TEL   = "TEL";
    final static public String  RES   = "RES";
    /**
     * The key element of the cash document, declared with key() in D_cashMgt.
     */
    final static public String  INSTANCE_ID = "INSTANCE_ID";

    // cash management xml field
    final static public String  cashManagement = "cashManagement";


    // operation massages
    final static public String USR_AUTHORIZED_CUOS = "User authorized customs offices";
    /**
     * OPE names the operation segment, and SFT is a field inside it. TYP is a case-file field, and
     * LNG is the language element that D_cashMgt copies onto event sources.
     */
    final static public String OPE                 = "OPE";
    final static public String SFT                 = "SFT";
    final static public String LNG                 = "LNG";
    final static public String TYP                 = "TYP";
    final static public String GLOBAL              = "GLOBAL";
    final static public String ITEM                = "ITEM";

} // endinterface cashMgt
