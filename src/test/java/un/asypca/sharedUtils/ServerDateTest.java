package un.asypca.sharedUtils;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;
import so.kernel.StandInServer;
import un.asypca.teams.D_Teams;

class ServerDateTest
{
    @AfterEach
    void tearDown()
    {
        StandInServer.clock = Clock.systemDefaultZone();
    }

    @Test
    void inATransactionTheDateIsTheServersClock()
    {
        Instant server = Instant.parse("2031-03-04T05:06:07Z");
        StandInServer.clock = Clock.fixed(server, ZoneId.systemDefault());
        D_Teams doc = StandInHost.open(new D_Teams(), "Create", "New");
        ServerDate onClient = new ServerDate();
        onClient.initServerDate(doc, null);
        assertNotEquals(server.toEpochMilli(), onClient.getTime());
        doc.setTransaction(new Object());
        ServerDate onServer = new ServerDate();
        onServer.initServerDate(doc, null);
        assertEquals(server.toEpochMilli(), onServer.getTime());
    }
}
