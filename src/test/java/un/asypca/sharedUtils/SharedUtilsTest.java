package un.asypca.sharedUtils;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import un.asypca.teams.D_Teams;

class SharedUtilsTest
{
    @Test
    void hardwareFingerprintFillsNetworkFields() throws Exception
    {
        D_Teams doc = StandInHost.open(new D_Teams(), "Create", "New");
        new R_SetHardwareFingerprint().execute(new KernelEvent(KernelEventConstants.DOCUMENT_INIT, doc, null, doc));
        assertEquals(InetAddress.getLocalHost().getHostAddress(), doc.ds("NETWORK").de("IP").getString(""));
        assertEquals(NetworkInfo.getMacAddress(), doc.ds("NETWORK").de("MAC").getString(""));
    }

    @Test
    void serverDateOnClientIsLocalClock()
    {
        D_Teams doc = StandInHost.open(new D_Teams(), "Create", "New");
        long before = System.currentTimeMillis();
        ServerDate date = new ServerDate();
        date.initServerDate(doc, null);
        assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
    }
}
