/* Stand-in for the customs host (not the real product): the server's date, read from the server's clock. */
package un.asyref.sharedUtils;

import java.util.Date;

public class AWTimeUtil
{
    public static Date getServerDate()
    {
        return new Date(so.kernel.StandInServer.clock.millis());
    }
}
