/* Stand-in for the customs host's server (not the real product): session, stored documents and middle events, in memory. */
package so.kernel;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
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
