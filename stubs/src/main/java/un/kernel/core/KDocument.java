/* Stand-in for the customs host (not the real product): the customs system's document base. */
package un.kernel.core;

public abstract class KDocument extends so.kernel.core.KDocument
{
    public KDocument(String documentName)
    {
        super(documentName);
    }

    /** Whether the reference rows found for the document are read as so.util.Row (else HTVerifier.Row). */
    public static boolean isUsingAref(so.kernel.core.KDocument doc)
    {
        return false;
    }
}
