/*
 * String names for the schedule table's code and name columns, plus shared print and date
 * constants.
 */
package un.asypca.ht.schedule;

public interface  C_Sch  {

	public static final String SCH_COD = "SCH_COD";
	public static final String SCH_NAM = "SCH_NAM";

	public static final String WDE = "WDE";

	public static final int DO_PRINT = 0x40a;

	public static final String DATE_PATTERN = "dd/MM/yyyy HH:mmZ" ;

}
