/*
 * Holds the shared constants for the Teams document: state and operation-class names, operation
 * names, numeric operation identifiers, and the field codes. The document, finder and
 * initialisation rule use these field codes as data-element keys, and the rule compares the
 * operation-class names against the document's current operation class.
 */
package un.asypca.teams;

public interface C_Teams {

	// C_XXXX : other constant data
	// States
	public static final String ST_VALIDATED = "Validated";
	public static final String ST_DELETED = "Deleted";

	// Operation classes
	public static final String OC_NEW = "New";
	/**
	 * Has the same text as OP_DIRECT_DELETE, just as OC_UPDATE and OP_UPDATE are both "Update", so
	 * comparing strings cannot tell an operation class from an operation of the same name.
	 */
	public static final String OC_DIRECT_DELETE = "Direct Delete";
	public static final String OC_UPDATE = "Update";

	// C_XXXX_OP : Operation
	public static final String OP_DESIGN = "Design";
	public static final String OP_VIEW = "View";
	public static final String OP_CREATE = "Create";
	public static final String OP_DIRECT_DELETE = "Direct Delete";
	public static final String OP_UPDATE = "Update";
	public static final String OP_LOCK = "Lock";
	public static final String OP_UNLOCK = "Unlock";
	public static final String OA_VALIDATE = "Validate";

	// =============================================================
	// New operation ID
	public static final int DO_PRINTALT = 1034;
	public static final int CREATE_DONE = 1039;

	public static final int MEN_LOC_NEW = 1044;
	public static final int MEN_LOC_DEL = 1045;
	public static final int MEN_LOC_RTV = 1046;

	public static final int GET_USR_AUTHORIZED_CUOS = 1047;
	public static final int CHK_KEYS = 1048;

	/**
	 * These integer identifiers sit apart from the string names above, and nothing here maps one
	 * set to the other.
	 */
	public static final int OI_CREATE = 257;
	public static final int OI_UPDATE = 260;
	public static final int OI_DIRECT_DELETE = 262;

	public static final int SR_OFFSET = 1025;
	// =============================================================

	// C_XXXXXXXX : Codes
	public static final String INSTANCE_ID = "INSTANCE_ID";
	public static final String COD = "COD";
	public static final String COM = "COM";
	public static final String CUO = "CUO";
	public static final String DSC = "DSC";
	public static final String IDT = "IDT";
	public static final String LOC = "LOC";
	public static final String NAM = "NAM";
	public static final String TMP = "TMP";
	public static final String TYP = "TYP";
	public static final String WDE = "WDE";
	public static final String TMZ = "TMZ";
	/**
	 * Has the same text as ST_DELETED, while DEL below is a separate field code that
	 * R_Init_Document sets to "0" for new documents.
	 */
	public static final String DELETED = "Deleted";
	public static final String FLW = "FLW";
	public static final String IMP = "IMP";
	public static final String EXP = "EXP";
	public static final String VEC = "VEC";
	public static final String DEL = "DEL";
	public static final String LNG = "LNG";

}
