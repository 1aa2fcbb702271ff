package un.asypca.sharedUtils;

/**
 * Shared names for segments, fields, events and states. Several names also exist in C_CaseSer and
 * C_PaperSer: COD, LNG, WDE, INSTANCE_ID and OP_CREATE. A class implementing both interfaces must
 * qualify these names, because unqualified use is ambiguous. INSTANCE_ID even has a different
 * value here ("INSTANCE_ID" rather than "instanceId"). ServerDate sends REC_DAT as a middle event
 * and reads the reply from the DAT field, so the server handler must answer that id with a
 * DateValue in DAT. R_SetHardwareFingerprint creates NETWORK, MAC and IP on demand, so documents
 * need not declare them. PCA_FLAGGED and PCA_QUERIED are the strings "1" and "2", not numbers, so
 * they must be compared as strings. The SAD state and operation names are compared against values
 * from another document. A change to their spelling or case breaks those comparisons silently.
 */
public interface C_Common
{

    // Segments
    public static String TRA = "TRA";

    // Cuoshared in User table
    /**
     * The name of the field in the User-preference database table to store the customs office
     */
    public static String UN_CUO_CSH = "UN_CUO_CSH";

    /**
     * The name of the field in the User-preference database table to store the currently selected
     * workstation's customs office
     */
    public static String UN_CUO_WKS = "UN_CUO_WKS";

    // Network
    /**
     * The name of the data-set for the network information.
     * Contains the MAC and IP addresses of the computer.
     */
    public static String NETWORK = "NETWORK";

    /**
     * The name of the data-field for the field.
     * Contains the MAC address of the computer.
     */
    public static String MAC = "MAC";
    
    /**
     * The name of the data-field for the field.
     * Contains the IP address of the computer.
     */
    public static String IP = "IP";

    /**
     * Separator for Arrays used in the Declaration
     */
    public static String CUO_SEPARATOR = ",";


    /**
     * Event id used to request the server date.
     */
    public static int REC_DAT = 6676;

    /**
     * Event id for the received date timezone.
     */
    public static int REC_TMZ = 6677;

    /**
     * Event id for the received date and time.
     */
    public static int REC_DAT_TIM = 6678;

    /**
     * Event id for the received time.
     */
    public static int REC_TIM = 6685;


    /**
     * Constant for the "office" request attribute. It contains the currently selected Customs Office
     */
    public static String OFFICE = "office";

    /**
     * Constant for the user right. It contains the Offices for which the
     * currently logged user has authorization.
     */
    public static String USR_AUTHORIZED_CUOS = "User authorized customs offices";
    /**
     * Error messages to be shown when an authorization error is detected.
     */
    public static String AUTHORIZATION_ERROR_MESSAGE = "Unauthorised office ";

    // Instance ID
    /**
     * The name of the data-set for storing the instance of a decalaration.
     * Contains a unique way of identifying the declaration
     */
    public static String INSTANCE_ID = "INSTANCE_ID";

    // Declaration ID data
    /**
     * The name of the data-set for storing the identification of the declaration.
     * It contains references from the declaration to other data
     */
    public static String IDE = "IDE";

    /**
     * The name of the data-set for storing the customs office data of the identification of the declaration.
     * It contains references to the customs office of the declaration
     */
    public static String CUO = "CUO";

    /**
     * The name of the data-field for storing code of a Customs Office
     * Reference to the customs office of the declaration
     */
    public static String COD = "COD";

    /**
     * The name of the data-set for storing the customs broker reference data of the identification of the declaration.
     * It contains references to the customs broker of the declaration
     */
    public static String CDB = "CDB";

    /**
     * The name of the data-set for storing the document data of the declaration.
     */
    public static String DOC = "DOC";

    /**
     * The name of the data-set for storing the accounting number of the declaration.
     * It contains references to the accounting reference number of the declaration
     */
    public static String ACC = "ACC";

    /**
     * The name of the data-field for storing a date, e.g. the server date returned by a middle event.
     */
    public static String DAT = "DAT";

    /**
     * Begin date
     */
    public static String BEG = "BEG";

    /**
     * End date
     */
    public static String END = "END";

    /**
     * Defines the Language of the Declaration
     */
    public static String LNG = "LNG";

    /**
     * Represents if the declaration has a PDF or not
     */
    public static String PDF = "PDF";

    // Declaration EVF states

    /**
     * Represents the data of the customs declaration
     */
    public static String EVF = "EVF";

    /**
     * It holds the segment for containers within the
     * declaration
     */
    public static String CNT = "CNT";

    /**
     * It holds the segment for sanitary within the
     * declaration
     */
    public static String SCH = "SCH";

    /**
     * It holds the segment for taxes within the
     * declaration
     */
    public static String TAX = "TAX";

    /**
     * It holds the segment for assessment within the
     * declaration
     */
    public static String ASS = "ASS";

    /**
     * The name of the WDE field.
     */
    public static String WDE = "WDE";

    /**
     * It holds the segment for other warehouse
     * declaration
     */
    public static String OTH = "OTH";
    /**
     * This value has no description. Keep it unchanged: field names are matched as exact strings.
     */
    public static String MOP = "MOP";

    /**
     * It contains a reference to the year of the declaration.
     * The year when the declaration was registered processed in the customs office.
     */
    public static String YEA = "YEA";

    /**
     * It contains a reference to the register in the year and customs office of the declaration.
     * The order in which was registered in the customs office and year.
     */
    public static String REG = "REG";

    /**
     * It contains a checksum of the Customs Declaration.
     */
    public static String CMP = "CMP";

    // Declaration flags
    /**
     * Customs declaration flag.
     * Movement Reference: 1 for Departure and 2 for Arrival.
     */
    public static String MVT = "MVT";

    /**
     * Customs declaration flag.
     * Customs document type: T1, T2, T2L, TC
     */
    public static String TYP = "TYP";

    /**
     * Customs declaration flag.
     * Media reference: media in which the declaration data is send: electronic format, paper format or hybrid format.
     */
    public static String HOR = "HOR";

    /**
     * Customs declaration flag.
     * It holds the internal operation identifier
     */
    public static String OPE = "OPE";

    /**
     * Customs declaration flag.
     * Provides the user name of the user that has processed the declaration
     */
    public static String USR = "USR";

    /**
     * Customs declaration flag.
     * Provides the user name of the user that has processed the declaration
     */
    public static String USN = "USN";

    /**
     * Customs declaration flag.
     * Internal technical information for auditing the declaration
     */
    public static String SFT = "SFT";

    /**
     * Customs declaration flag.
     * OP_CREATE operation reference
     */
    public static String OP_CREATE = "Create";
    /**
     * Customs declaration flag.
     * OP_UPDATE operation reference
     */
    public static String OP_UPDATE = "Update";

    /**
     * The string used to separate the declaration from the additional data.
     */
    public static String SEPA_DECL = "!!!";
    /**
     * The String used to separate the fields of the customs declaration
     */
    public static String SEPA_FIELD = "---";
    /**
     * The String used to separate an item of the customs declaration
     */
    public static String SEPA_ITEM = "///";
    /**
     * The String used to separate each queriable field of a data set.
     */
    public static String SEPA_ITM_QRY = ":::";


    /**
     * An automatically generated declaration may have the transit data flagged.
     * The flag's value is stored in the field TRA -> DR_AUTO_IND.
     */
    public static String DR_AUTO_IND = "DR_AUTO_IND";


    /**
     * Some declaration's data should match with data in the accreditation database (Driver).
     * It can be through of as kind of data that is automatically copied into the declaration.
     */
    public static String DR_AUTO_DATA = "DR_AUTO_DATA";


    /**
     * The name of the data-set for storing the instanceId Audit data
     * Contains Audit data of the customs declaration
     */
    public static String SAD_INSTANCE_ID = "instanceId";


    /**
     * The name of the data-set for storing the audit data of the customs declaration
     * Contains Audit data of the customs declaration
     */
    public static String AUD = "AUD";


    /**
     * Flag to send when the declaration is automatically flagged.
     * The flag's value is stored in the field AUD -> FLAGGED
     */
    public static String PCA_FLAGGED = "1";
    /**
     * Flag to send when the declaration is queried.
     * The flag's value is stored in the field AUD -> QUERIED
     */
    public static String PCA_QUERIED = "2";



    // Audit related constants

    /**
     * The name of the data-set for storing the post-transaction data, an element of the declaration.
     * Contains post-transaction data for recording in Customs Declaration auditing.
     */
    public static String PST = "PST";


    /**
     * The name of the audit of a declaration, when updating its status to POST_EVALUATED.
     */
    public static String SAD_OP_POST_AUDIT_MODIFY = "Post audit modify";

    /**
     * The name of the audit of a declaration, when updating its PCA Consult status.
     */
    public static String SAD_OP_POST_AUDIT_QUERY = "Post audit query";

    /**
     * The name of the operation in the SAD document used to open a PCA query
     */
    public static String C_asysad_OP_PCA_OPEN_CONSULT = "PCA Query";

    /**
     * The name of the post-entry operation in the SAD document
     */
    public static String C_asysad_OP_POST_ENTRY = "Post-Entry";

    /**
     * The name of a status the SAD State field
     * Used for comparison.
     */
    public static String C_asysad_ST_ASSESSED = "Assessed";

    /**
     * The name of a status the SAD State field
     * Used for comparison.
     */
    public static String C_asysad_ST_PAID = "Paid";

    /**
     * The name of a status the SAD State field
     * Used for comparison.
     */
    public static String C_asysad_ST_CANCELLED = "Cancelled";

    /**
     * The name of a status the SAD State field
     * Used for comparison.
     */
    public static String C_asysad_ST_EXITED = "Exited";

    /**
     * The name of a status the SAD State field
     * Used for comparison.
     */
    public static String C_asysad_ST_TOT_EXITED = "Totally exited";


    // Binder class and binder name of the SAD document
    public static String asysad_binder = "un.broker.asysad.server.S_asysad";

    /**
     * asysad_binder is a fully qualified class name, so it must follow any move or rename of that
     * class. The binder name is a separate lookup string that contains a space and must be kept
     * character for character.
     */
    public static String asysad_binderName = "un.asybrk B_asysad";

    /**
     * The name of an OP used to retrieve documents
     */
    public static String C_asysad_OC_RETRIEVE = "Retrieve";


}
