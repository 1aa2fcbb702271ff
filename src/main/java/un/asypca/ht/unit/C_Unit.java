/*
 * String names for the unit table's code and name columns, plus shared print and date constants.
 */
package un.asypca.ht.unit;

public interface C_Unit  {

	public static final String UNT_COD = "UNT_COD";
	public static final String UNT_NAM = "UNT_NAM";

	public static final String WDE = "WDE";

	public static final int DO_PRINT = 0x40a;

	public static final String DATE_PATTERN = "dd/MM/yyyy HH:mmZ" ;
}
