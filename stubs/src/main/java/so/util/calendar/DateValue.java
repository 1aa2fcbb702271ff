/* Stand-in for the customs host (not the real product): the kernel's date value. */
package so.util.calendar;

import java.util.Date;

public class DateValue extends Date
{
    public DateValue(long millis)
    {
        super(millis);
    }
}
