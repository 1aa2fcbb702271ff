package un.asypca.serial;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;
import so.kernel.core.KDocument;
import un.asypca.serial.annualplan.D_AnnualSer;
import un.asypca.serial.casefile.D_CaseSer;
import un.asypca.serial.paper.D_PaperSer;

class SerialTest
{
    @Test
    void newSerialTakesCurrentFromInitialValue()
    {
        for (KDocument doc : List.of(new D_CaseSer(), new D_PaperSer(), new D_AnnualSer()))
        {
            StandInHost.open(doc, "Create", "New");
            assertFalse(doc.ds("SER").de("CUR").isEnabled());
            assertNotNull(doc.de("WDE").getContent());
            assertTrue(StandInHost.type(doc, "SER.INI", "100").isEmpty());
            assertEquals("100", doc.ds("SER").de("CUR").getString(""));
        }
    }

    @Test
    void amendLeavesOnlyInitialValueEnabled()
    {
        for (KDocument doc : List.of(new D_CaseSer(), new D_PaperSer(), new D_AnnualSer()))
        {
            StandInHost.open(doc, "Amend", "Amend");
            assertTrue(doc.ds("SER").de("INI").isEnabled());
            assertFalse(doc.de("YER").isEnabled());
            assertFalse(doc.ds("SER").de("CUR").isEnabled());
            StandInHost.type(doc, "SER.INI", "7");
            assertNull(doc.ds("SER").de("CUR").getContent());
        }
    }

    @Test
    void yearMustBeValid()
    {
        D_CaseSer doc = StandInHost.open(new D_CaseSer(), "Create", "New");
        assertTrue(StandInHost.type(doc, "YER", "2026").isEmpty());
        assertEquals(1, StandInHost.type(doc, "YER", "20x6").size());
    }
}
