/* Stand-in for the customs host (not the real product): a document, its operation, errors and server link. */
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import so.kernel.StandInServer;

public abstract class Document extends DataSet
{
    /** The client's settings (read by getClientProperty). */
    public static final Properties clientProperties = new Properties();

    /** An error a rule set: where it points and what it says. */
    public record Error(MessageDestination destination, String message) {}

    final List<Error> errors = new ArrayList<>();
    AbstractOperation startedOperation;
    String operationClassName = "";
    Object transaction;

    public Document(String name)
    {
        super(name);
    }

    public TransactionEvent applyMiddleEvent(int eventId, DataSet input)
    {
        return StandInServer.applyMiddleEvent(this, eventId, input);
    }

    public Object getTransaction()
    {
        return transaction;
    }

    public void setTransaction(Object transaction)
    {
        this.transaction = transaction;
    }

    public AbstractOperation getStartedOperation()
    {
        return startedOperation;
    }

    public String getOperationClassName()
    {
        return operationClassName;
    }

    public static String getClientProperty(String key)
    {
        return clientProperties.getProperty(key);
    }

    public void addError(MessageDestination destination, String message)
    {
        errors.add(new Error(destination, message));
    }

    public List<Error> getErrors()
    {
        return errors;
    }

    /** The messages of the errors, in order. */
    public List<String> getErrorMessages()
    {
        List<String> out = new ArrayList<>();
        for (Error e : errors)
            out.add(e.message());
        return out;
    }

    public void clearErrors()
    {
        errors.clear();
    }

    static Document of(MessageDestination md)
    {
        if (md instanceof Rule.Destinations && ((Rule.Destinations) md).all.length > 0)
            md = ((Rule.Destinations) md).all[0];
        return md instanceof Data ? ((Data) md).getDocument() : null;
    }
}
