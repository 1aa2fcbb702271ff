package un.asypca.teams;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;

class TeamsTest
{
    @Test
    void newTeamIsInitialisedAndCodeAndDescriptionAreMandatory()
    {
        D_Teams doc = StandInHost.open(new D_Teams(), "Create", "New");
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), doc.de("WDE").getString(""));
        assertEquals("0", doc.de("DEL").getString(""));
        assertEquals(1, StandInHost.type(doc, "COD", "").size());
        assertEquals(1, StandInHost.type(doc, "DSC", "").size());
        assertTrue(StandInHost.type(doc, "COD", "T1").isEmpty());
    }

    @Test
    void updateDisablesCode()
    {
        D_Teams doc = StandInHost.open(new D_Teams(), "Update", "Update");
        assertFalse(doc.de("COD").isEnabled());
        assertTrue(doc.de("DSC").isEnabled());
    }
}
