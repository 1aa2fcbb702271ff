/*
 * Shared constants for the paper serial document and its rules: states, operation conditions and
 * names, action names, numeric field IDs and data-element names. The document's data model, finder
 * and rules look fields up by these strings. The rules compare the current operation class against
 * the OC_ values.
 */
package un.asypca.serial.paper;

public interface C_PaperSer
{
    // States:
    public static String ST_REGISTERED = "Registered";
    public static String ST_DELETED = "Deleted";
    // Operation Conditions:
    public static String OC_NEW = "New";
    /**
     * R_Init_Document compares the operation class with this value to lock the document for
     * amendment, and R_SetBase uses OC_NEW the same way.
     */
    public static String OC_AMEND = "Amend";
    public static String OC_DELETE = "Delete";
    // Operation Names:
    public static String OP_DESIGN = "Design";
    public static String OP_VIEW = "View";
    public static String OP_CREATE = "Create";
    public static String OP_AMEND = "Amend";
    public static String OP_DELETE = "Delete";
    public static String OP_LOCK = "Lock";
    public static String OP_UNLOCK = "Unlock";
    // Action Names:
    public static String OA_VALIDATE = "Validate";
    public static String OA_DELETE = "Delete";
    // Constants:
    public static Integer FIRST_VALUE = new Integer(0);

    /*
     *   DataFields
     */
    // Field IDs:
    public static int OI_CREATE = 1257;
    public static int OI_AMEND = 1258;
    public static int OI_DELETE = 1259;
    public static int DO_PRINT = 2074;
    public static int CHK_KEYS = 2084;
    public static String INSTANCE_ID = "instanceId";

    // Field Names:
    public static String CHR = "CHR";
    public static String COD = "COD";
    public static String CUR = "CUR";
    public static String INI = "INI";
    public static String NAM = "NAM";
    /**
     * Names a data set rather than a single field; the document model places INI and CUR inside
     * it.
     */
    public static String SER = "SER";
    public static String SIT = "SIT";
    public static String DEC = "DEC";
    public static String TMZ = "TMZ";
    public static String YER = "YER";
    public static String LNG = "LNG";
    public static String WDE = "WDE";

}
