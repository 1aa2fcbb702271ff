/*
 * A DateValue that holds 0 ms until initServerDate sets it. On the client, where the document has
 * no transaction, it takes the local clock. Otherwise it asks the server through a REC_DAT middle
 * event and falls back to the local clock when that reply is unusable.
 */
package un.asypca.sharedUtils;

import java.util.Calendar;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.TransactionEvent;
import so.util.calendar.DateValue;

public class ServerDate extends DateValue
{
    /**
     * True only when the object is built through the String constructor.
     */
    public boolean dateAndTime = false;

    public ServerDate()
    {
        super(0L);
    }
    
    public ServerDate(String dateAndTime)
    {
        super(0L);
        this.dateAndTime = true;
    }

    public void initServerDate(Document doc, KernelEvent e)
    {
        if (e == null)
        {
            e = new KernelEvent(C_Common.REC_DAT);
        }

        // If it's on the client side, there is no 'transaction' defined in the document
        if (doc.getTransaction() == null)
        {
            Calendar cal = Calendar.getInstance();
            // The value is the local time in milliseconds since the epoch.
            super.setTime(cal.getTime().getTime());
            return;
        }

        // The request carries an empty DataSet, and the reply is expected in the DAT field of the
        // result.
        TransactionEvent te = doc.applyMiddleEvent(C_Common.REC_DAT, new DataSet());

        // An exception, a null result or a missing DAT field each lead to the local-clock branch
        // below.
        if (te.getException() == null && te.getResult() != null &&
            te.getResult().de(C_Common.DAT) != null)
        {
            // The cast assumes that DAT holds a DateValue.
            DateValue serverDate = (DateValue)te.getResult().de(C_Common.DAT).getContent();
            super.setTime(serverDate.getTime());
        }
        else
        {
            Calendar cal = Calendar.getInstance();
            super.setTime(cal.getTime().getTime());
        }
    }

}
