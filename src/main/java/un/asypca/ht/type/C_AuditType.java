/*
 * String names for the audit type table's code and name columns, plus shared print and date
 * constants.
 */
package un.asypca.ht.type;

public interface  C_AuditType  {

	public static final String AUD_COD = "AUD_COD";
	public static final String AUD_NAM = "AUD_NAM";

	public static final String WDE = "WDE";

	public static final int DO_PRINT = 0x40a;

	public static final String DATE_PATTERN = "dd/MM/yyyy HH:mmZ" ;
}
