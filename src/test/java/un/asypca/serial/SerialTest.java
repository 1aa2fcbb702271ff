/*
 * Runs the same steps on three serial document kinds: each is created twice, searched by year and
 * by letter, and reopened for amending. On create, the current value follows the typed initial
 * value and stays disabled. On amend only the initial value is editable, and typing it leaves the
 * current value as stored. A separate test checks that a non-numeric year gives one error.
 */
package un.asypca.serial;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;

import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.kernel.core.KDocument;
import un.asypca.serial.annualplan.D_AnnualSer;
import un.asypca.serial.casefile.D_CaseSer;
import un.asypca.serial.paper.D_PaperSer;

class SerialTest
{
    @BeforeEach
    void clear()
    {
        // The stored list is static and shared by every test, so it is emptied first. Searches
        // filter it by class, so the three kinds do not mix.
        stored.clear();
    }

    @Test
    void newSerialTakesCurrentFromInitialValueIsFoundByYearAndSerialAndOnlyItsInitialValueIsAmended()
    {
        List<Supplier<KDocument>> kinds = List.of(D_CaseSer::new, D_PaperSer::new, D_AnnualSer::new);
        for (Supplier<KDocument> kind : kinds)
        {
            // The 2026 serial is stored first, so it is the one reopened below. The search still
            // lists 2025 first because it sorts rather than keeping store order.
            for (String[] s : new String[][] {{"2026", "A", "100"}, {"2025", "B", "7"}})
            {
                KDocument d = open(kind.get(), "Create", "New");
                assertFalse(d.ds("SER").de("CUR").isEnabled());
                assertNotNull(d.de("WDE").getContent());
                type(d, "YER", s[0]);
                type(d, "CHR", s[1]);
                assertEquals(List.of(), type(d, "SER.INI", s[2]));
                assertEquals(s[2], d.ds("SER").de("CUR").getString());
                assertEquals(List.of(), store(d, "Registered"));
            }
            Class<? extends KDocument> type = kind.get().getClass();
            assertEquals(List.of("2025", "2026"), search(type).stream().map(r -> r.get("YER")).toList());
            assertEquals("B", search(type, "YER", 2025).get(0).get("CHR"));
            assertEquals("2026", search(type, "CHR", "A").get(0).get("YER"));

            KDocument a = open(kind.get(), "Amend", "Amend", stored(type).get(0));
            assertTrue(a.ds("SER").de("INI").isEnabled());
            assertFalse(a.de("YER").isEnabled() || a.de("CHR").isEnabled() || a.ds("SER").de("CUR").isEnabled());
            type(a, "SER.INI", "50");
            // Amending the initial value to 50 leaves the current 100 untouched. The class name
            // labels which kind failed.
            assertEquals("100", a.ds("SER").de("CUR").getString(), type.getSimpleName());
        }
    }

    @Test
    void yearMustBeValid()
    {
        D_CaseSer doc = open(new D_CaseSer(), "Create", "New");
        assertTrue(type(doc, "YER", "2026").isEmpty());
        assertEquals(1, type(doc, "YER", "20x6").size());
    }
}
