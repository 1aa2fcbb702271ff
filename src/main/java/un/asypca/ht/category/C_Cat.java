package un.asypca.ht.category;

/**
 * Field names for the category document. The Z in DATE_PATTERN writes a zone offset such as +0100.
 */
public interface C_Cat {

    /** Esperluette editor : Identifiant de la catégorie */
    public final static String CAT_COD = "CAT_COD";

    /** Esperluette editor : Nom de la catégorie */
    public final static String CAT_NAM = "CAT_NAM";

    /** Esperluette editor : Date debut */
    public final static String WDE = "WDE";
    
    /** Print Message */
    public final static int DO_PRINT = 1034;

    /** Date format */
    public final static String DATE_PATTERN = "dd/MM/yyyy HH:mmZ";
}
