/* Stand-in for the customs host (not the real product): the server's answer to a middle event. */
package so.kernel.core;

public class TransactionEvent
{
    private final DataSet result;
    private final Throwable exception;

    public TransactionEvent(DataSet result, Throwable exception)
    {
        this.result = result;
        this.exception = exception;
    }

    public Throwable getException()
    {
        return exception;
    }

    public DataSet getResult()
    {
        return result;
    }
}
