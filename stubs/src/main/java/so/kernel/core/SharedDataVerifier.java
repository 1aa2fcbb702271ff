/* Stand-in for the customs host (not the real product): a document's checks run by the server at store. */
package so.kernel.core;

public abstract class SharedDataVerifier
{
    public abstract void verifyDOM(DataSet dom);

    public void setError(DataField field, String msg)
    {
        field.getDocument().addError(field, msg);
    }
}
