/*
 * Shared constants for the auditor document, finder and init rule: status labels, operation names
 * and ids, server request codes, and the field and table tags that D_Auditors declares.
 */
package un.asypca.auditors;

public interface C_Auditors {
	/**
	 * Status values stored in STA; F_Auditors colours finder rows by the suspended and active
	 * labels.
	 */
	public static final String ST_DELETED          		= "Deleted";
	public static final String ST_SUSPENDED		        = "Suspended";
	public static final String ST_ACTIVE          		= "Active";

	/**
	 * Operation class names that R_Init_Document compares against getOperationClassName;
	 * OC_DIRECT_DELETE holds the same text as OP_DIRECT_DELETE.
	 */
	public static final String OC_NEW 					= "New";
	public static final String OC_DIRECT_DELETE 		= "Direct Delete";
	public static final String OC_UPDATE 				= "Update";
	
	/**
	 * Operation names; OP_ACTIVATE and OA_ACTIVATE hold the same text, so a lookup by string
	 * cannot tell them apart.
	 */
	public static final String OP_DESIGN 				= "Design";
	public static final String OP_VIEW 					= "View";
	public static final String OP_CREATE 				= "Create";
	public static final String OP_ACTIVATE 				= "Activate";
	public static final String OP_SUSPEND 				= "Suspend";
	public static final String OP_DIRECT_DELETE 		= "Direct Delete";
	public static final String OP_UPDATE 				= "Update";
	public static final String OP_LOCK 					= "Lock";
	public static final String OP_UNLOCK 				= "Unlock";
	
	public static final String OP_MODIFY_WEIGHT			= "Modify Weight";
	public static final String OC_MODIFY_WEIGHT			= "System Modify Weight";
	
	/**
	 * Action labels, kept apart from the operation names above.
	 */
	public static final String OA_VALIDATE 				= "Validate";
	public static final String OA_ACTIVATE 				= "Activate";
	public static final String OA_SUSPEND 				= "Suspend";
	
	/**
	 * Numeric operation ids form a consecutive run from 257 to 262, one per operation.
	 */
	public static final int OI_CREATE 					= 257 ;		
	public static final int OI_UPDATE 					= 258 ;		
	public static final int OI_ACTIVATE 				= 259 ;		
	public static final int OI_SUSPEND 					= 260 ;	
	public static final int OI_DIRECT_DELETE 			= 261 ;	
	public static final int OI_MODIFY_WEIGHT 			= 262 ;	

	/**
	 * Base for server request codes, so each code below is this value plus its offset.
	 */
	public static final int SR_OFFSET 					= 1025;

	/**
	 * For example, DO_PRINTALT is 1025 + 9 = 1034, and CREATE_DONE is 1025 + 14 = 1039.
	 */
	public static final int DO_PRINTALT						= SR_OFFSET + 9 ;			
	public static final int CREATE_DONE						= SR_OFFSET +14 ;			
	public static final int MEN_LOC_NEW 					= SR_OFFSET +19 ;			
	public static final int MEN_LOC_DEL 					= SR_OFFSET +20 ;			
	public static final int MEN_LOC_RTV 					= SR_OFFSET +21 ;
	public static final int CHK_SEC 						= SR_OFFSET +22 ;
	public static final int GET_WORKLOAD					= SR_OFFSET +23 ;
	public static final int CHK_USERNAME					= SR_OFFSET +24 ;
	public static final int GET_USR_AUTHORIZED_CUOS			= SR_OFFSET +25 ;

	/**
	 * Separator for customs office codes joined into a single string.
	 */
	public static final String CUO_SEPARATOR        	= "," ;
	public static final String UN_CUO_TAB				= "UN_CUO_TAB" ;		
	public static final String CUO_COD         			= "CUO_COD" ;		
	public static final String CUO_NAM         			= "CUO_NAM" ;			
	public static final String CUO_TAB_EVENT			= "CUO_TAB_EVENT" ;	
	/**
	 * CUO_LOAD is 1025 + 1049 = 2074.
	 */
	public static final int CUO_LOAD					= SR_OFFSET +1049 ;	

	/**
	 * This group runs from 1025 + 2000 = 3025 to 3027.
	 */
	public static final int CHK_KEYS	   				= SR_OFFSET +2000 ;
	public static final int CHK_CHF	   					= SR_OFFSET +2001 ;
	public static final int GET_UNITS	   				= SR_OFFSET +2002 ;
	
	/**
	 * Historized table tags; D_Auditors passes SHD_TAB and SHD_TAB_EVENT to defineHistorizedTable
	 * and SHD_COD to the LOC connector rule.
	 */
	public static final String SHD_TAB					= "UN_SHD_TAB" ;		
	public static final String SHD_COD         			= "SHD_COD" ;		
	public static final String SHD_TAB_EVENT			= "SHD_TAB_EVENT" ;	
	/**
	 * SHD_LOAD is 1025 + 1052 = 2077.
	 */
	public static final int SHD_LOAD					= SR_OFFSET +1052 ;	

	/**
	 * Field tags; each one except LNA, STI and LNG is declared in D_Auditors.define_DataModel.
	 */
	public static final String INSTANCE_ID 				= "INSTANCE_ID" ;
	public static final String CHF                		= "CHF" ;
	public static final String SUP	                	= "SUP" ;
	public static final String COD	                	= "COD" ;
	public static final String CUO 	                	= "CUO" ;
	public static final String DCL 	                	= "DCL" ;
	public static final String NAM 	                	= "NAM" ;
	public static final String TMC 	                	= "TMC" ;
	public static final String STA 	                	= "STA" ;
	public static final String TMZ 	                	= "TMZ" ;
	public static final String WRN 	                	= "WRN" ;
	public static final String WLD 	          			= "WLD" ;
	public static final String WDE 	                	= "WDE" ;
	public static final String LNA 	                	= "LNA" ;
	public static final String LOC 	                	= "LOC" ;
	public static final String EML	                	= "EML" ;
	public static final String TEL 	                	= "TEL" ;
	public static final String STI 	                	= "STI" ;
	public static final String DEL 	                	= "DEL" ;
	public static final String LNG						= "LNG"	;

	/**
	 * User attribute names and a binder label for user lookups.
	 */
	public static final String USER_NAME				= "Username"		;
	public static final String LOGIN_NAME				= "Loginname"		;
	public static final String USER_EMAIL				= "Useremail"		;
	public static final String BINDER_SO_USERS  		= "so.admin Users"	;
}
