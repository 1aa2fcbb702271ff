/*
 * Checks the team document. A new team gets today's working date and a DEL of 0. Teams store and
 * are found by code, reopen for update with the code locked, and cannot be stored without a code
 * and a description.
 */
package un.asypca.teams;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TeamsTest
{
    @BeforeEach
    void clear()
    {
        // The stored list is static and shared, so each test starts with it empty.
        stored.clear();
    }

    static D_Teams team(String cod, String dsc)
    {
        D_Teams d = open(new D_Teams(), "Create", "New");
        type(d, "COD", cod);
        type(d, "DSC", dsc);
        return d;
    }

    @Test
    void teamsAreStoredFoundByCodeAndReopenedForUpdate()
    {
        D_Teams d = open(new D_Teams(), "Create", "New");
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), d.de("WDE").getString(""));
        assertEquals("0", d.de("DEL").getString(""));
        assertTrue(store(team("T2", "Second"), "Validated").isEmpty());
        assertTrue(store(team("T1", "First"), "Validated").isEmpty());
        // T2 was stored first, yet T1 comes first, because the search sorts its results instead of
        // keeping store order.
        assertEquals(List.of(Map.of("COD", "T1", "DSC", "First", STATUS, "Validated"),
            Map.of("COD", "T2", "DSC", "Second", STATUS, "Validated")), search(D_Teams.class));

        // The first stored document is T2.
        D_Teams u = open(new D_Teams(), "Update", "Update", stored(D_Teams.class).get(0));
        assertEquals("T2", u.de("COD").getString());
        assertFalse(u.de("COD").isEnabled());
        type(u, "DSC", "Renamed");
        assertTrue(store(u, "Validated").isEmpty());
        // Storing a reopened team replaces the copy it was opened from, so the count stays at two.
        assertEquals(2, stored.size());
        assertEquals("Renamed", search(D_Teams.class, "COD", "T2").get(0).get("DSC"));
    }

    @Test
    void codeAndDescriptionAreMandatory()
    {
        D_Teams d = team("", "");
        assertEquals(List.of("Mandatory field"), type(d, "COD", ""));
        // Storing verifies every field, so both blank fields report an error and the refused team
        // is not kept.
        assertEquals(List.of("Mandatory field", "Mandatory field"), store(d, "Validated"));
        assertTrue(stored.isEmpty());
    }
}
