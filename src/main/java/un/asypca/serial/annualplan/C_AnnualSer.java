/*
 * Shared constants for the annual serial document: state names, operation class and operation
 * names, numeric operation identifiers, and the field names used by its data model.
 */
package un.asypca.serial.annualplan;

public interface C_AnnualSer {

    // Integer
    Integer FIRST_VALUE = new Integer (0);
    // Document states
    String ST_REGISTERED = "Registered";
    String ST_DELETED = "Deleted";

    // Operation Class
    String OC_NEW = "New";
    /**
     * OC_AMEND and OP_AMEND share the text "Amend", and OC_DELETE, OP_DELETE and OA_DELETE all
     * share "Delete". A comparison by string therefore cannot tell these kinds apart.
     */
    String OC_AMEND = "Amend";
    String OC_DELETE = "Delete";

    // Operations
    String OP_DESIGN = "Design";
    String OP_VIEW = "View";
    String OP_CREATE = "Create";
    String OP_AMEND = "Amend";
    String OP_DELETE = "Delete";
    String OP_LOCK = "Lock";
    String OP_UNLOCK = "Unlock";

    // Operation Action
    String OA_VALIDATE = "Validate";
    String OA_DELETE = "Delete";

    // Operation constants
    int OI_CREATE = 1257;
    int OI_AMEND = 1258;
    int OI_DELETE = 1259;
    int DO_PRINT = 2074;
    int CHK_KEYS = 2084;


    // Main document model
    String INSTANCE_ID = "instanceId";
    /**
     * These names match the keys passed to add, seg, ds and de in D_AnnualSer.
     */
    String CHR = "CHR";
    String COD = "COD";
    String CUR = "CUR";
    String INI = "INI";
    String NAM = "NAM";
    String SER = "SER";
    String SIT = "SIT";
    String DEC = "DEC";
    String TMZ = "TMZ";
    String YER = "YER";
    String LNG = "LNG";
    String WDE = "WDE";
}
