/* Stand-in for the customs host's server (not the real product): session, stored documents and middle events, in memory. */
package so.kernel;

import java.util.ArrayList;
import java.util.List;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.TransactionEvent;
import so.util.calendar.DateValue;

public class StandInServer
{
    /** The logged-in user: login name, full name, authorized customs offices. */
    public static String loginName;
    public static String fullName;
    public static String[] offices = new String[0];

    public static void logIn(String login, String name, String... authorizedOffices)
    {
        loginName = login;
        fullName = name;
        offices = authorizedOffices;
    }

    /** A stored document: its class, a copy of its content, its status. */
    public static class Stored
    {
        public final Class<?> type;
        public DataSet content;
        public String status;

        Stored(Class<?> type, DataSet content, String status)
        {
            this.type = type;
            this.content = content;
            this.status = status;
        }
    }

    public static final List<Stored> stored = new ArrayList<>();

    /** The stored documents of a class. */
    public static List<Stored> stored(Class<?> type)
    {
        List<Stored> out = new ArrayList<>();
        for (Stored s : stored)
            if (s.type == type)
                out.add(s);
        return out;
    }

    /**
     * Stores a document as a server transaction: DATA_VERIFY to every field's rules, then its shared data
     * verifier; with errors it is refused, else a copy of its content is kept with the status (replacing the
     * one it was opened from). The errors.
     */
    public static List<String> store(KDocument doc, String status)
    {
        doc.clearErrors();
        doc.setTransaction(new Object());
        try
        {
            verifyFields(doc);
            if (doc.getSharedDataVerifier() != null)
                doc.getSharedDataVerifier().verifyDOM(doc);
        }
        finally
        {
            doc.setTransaction(null);
        }
        if (!doc.getErrors().isEmpty())
            return doc.getErrorMessages();
        DataSet content = doc.snapshot();
        if (doc.storedFrom instanceof Stored && stored.contains(doc.storedFrom))
        {
            ((Stored) doc.storedFrom).content = content;
            ((Stored) doc.storedFrom).status = status;
        }
        else
        {
            Stored s = new Stored(doc.getClass(), content, status);
            stored.add(s);
            doc.storedFrom = s;
        }
        return doc.getErrorMessages();
    }

    private static void verifyFields(DataSet ds)
    {
        List<Data> children = new ArrayList<>(ds.getChildren());
        for (Data d : children)
        {
            if (d instanceof DataField)
                StandInHost.fireUp((DataField) d, KernelEventConstants.DATA_VERIFY);
            else if (d instanceof KNumberedSubDataSet)
            {
                KNumberedSubDataSet items = (KNumberedSubDataSet) d;
                for (int i = 1; i <= items.countDocuments(); i++)
                    verifyFields(items.getDocument(i));
            }
            else
                verifyFields((DataSet) d);
        }
    }

    /** The server's answer to a document's middle event. */
    public static TransactionEvent applyMiddleEvent(Document doc, int eventId, DataSet input)
    {
        DataSet out = new DataSet();
        switch (eventId)
        {
            case 6676:
                out.add("DAT").tryToSetContent(new DateValue(System.currentTimeMillis()));
                break;
            default:
                return new TransactionEvent(null, new IllegalArgumentException("No answer to middle event " + eventId));
        }
        return new TransactionEvent(out, null);
    }
}
