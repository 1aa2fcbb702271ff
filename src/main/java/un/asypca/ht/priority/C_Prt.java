/*
 * String names for the audit priority table's code and name columns, plus shared print and date
 * constants.
 */
package un.asypca.ht.priority;

public interface C_Prt {

	public static final String PRT_COD = "PRT_COD";
	public static final String PRT_NAM = "PRT_NAM";

	public static final String WDE = "WDE";

	public static final int DO_PRINT = 0x40a;

	public static final String DATE_PATTERN = "dd/MM/yyyy HH:mmZ" ;
}
