/*
 * Checks two shared utilities against a team document: where the server date comes from, and what
 * the hardware fingerprint rule writes. The server clock is a static field, so a test may fix it
 * but it is restored after each test.
 */
package un.asypca.sharedUtils;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;
import so.kernel.StandInServer;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import un.asypca.teams.D_Teams;

class SharedUtilsTest
{
    @AfterEach
    void tearDown()
    {
        StandInServer.clock = Clock.systemDefaultZone();
    }

    @Test
    void serverDateIsTheServersClockInATransactionElseTheLocalClock()
    {
        Instant server = Instant.parse("2031-03-04T05:06:07Z");
        StandInServer.clock = Clock.fixed(server, ZoneId.systemDefault());
        D_Teams doc = StandInHost.open(new D_Teams(), "Create", "New");
        long before = System.currentTimeMillis();
        ServerDate onClient = new ServerDate();
        onClient.initServerDate(doc, null);
        // Without a transaction the date comes from the local clock, so it falls between the
        // readings taken around the call.
        assertTrue(onClient.getTime() >= before && onClient.getTime() <= System.currentTimeMillis());
        // Any non-null transaction puts the document inside one. The date then equals the fixed
        // server instant exactly.
        doc.setTransaction(new Object());
        ServerDate onServer = new ServerDate();
        onServer.initServerDate(doc, null);
        assertEquals(server.toEpochMilli(), onServer.getTime());
    }

    @Test
    void hardwareFingerprintIsTheMacAndAnIpAddressOfOneInterfaceThatIsUp() throws Exception
    {
        D_Teams doc = StandInHost.open(new D_Teams(), "Create", "New");
        new R_SetHardwareFingerprint().execute(new KernelEvent(KernelEventConstants.DOCUMENT_INIT, doc, null, doc));
        // The rule must write the IP of an interface that is up and not loopback; the lookup below
        // finds that interface.
        InetAddress ip = InetAddress.getByName(doc.ds("NETWORK").de("IP").getString(""));
        assertFalse(ip.isLoopbackAddress());
        NetworkInterface ni = NetworkInterface.getByInetAddress(ip);
        assertTrue(ni.isUp() && !ni.isLoopback());
        StringBuilder mac = new StringBuilder();
        // The expected MAC is the interface's bytes as two-digit uppercase hex joined by hyphens;
        // for example, bytes 0x0A and 0x1B give 0A-1B.
        for (byte b : ni.getHardwareAddress())
            mac.append(mac.length() == 0 ? "" : "-").append(String.format("%02X", b));
        assertEquals(mac.toString(), doc.ds("NETWORK").de("MAC").getString(""));
    }
}
