/*
 * Checks the auditor document: an auditor is created by choosing its team from the attached
 * finder, and the test then looks at how stored auditors appear to search and to an Update, and at
 * the mandatory and table checks. Before each test, clear empties the stored list and HTStore and
 * registers teams T1 and T2 through ServerData, so the team finder lists exactly those two.
 */
package un.asypca.auditors;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import un.asypca.ServerData;

class AuditorsTest
{
    @BeforeEach
    void clear()
    {
        stored.clear();
        HTStore.clear();
        ServerData.team("T1", "Team one");
        ServerData.team("T2", "Team two");
    }

    /**
     * Builds a new auditor whose team is the finder row at teamRow (0 for T1, 1 for T2), after
     * checking that the finder lists T1 and T2 in that order, then types the code and the name.
     */
    D_Auditors auditor(String cod, String name, int teamRow)
    {
        D_Auditors d = open(new D_Auditors(), "Create", "New");
        List<Map<String, Object>> teams = openAttachedFinder(d, "TMC");
        assertEquals(List.of("T1", "T2"), teams.stream().map(r -> r.get("COD")).toList());
        assertTrue(chooseAttached(d, "TMC", teams.get(teamRow)).isEmpty());
        type(d, "COD", cod);
        type(d, "NAM", name);
        return d;
    }

    @Test
    void auditorsTakeTheirTeamFromTheFinderAndAreFoundByTeam()
    {
        D_Auditors first = auditor("bob", "Bob", 1);
        // Defaults of a new auditor: DEL 0, status Suspended, WRN true, SUP and CHF false.
        assertEquals("T2 0 Suspended true false false", ServerData.text(first, "TMC", "DEL", "STA", "WRN", "SUP", "CHF"));
        assertNotNull(first.de("WDE").getContent());
        assertTrue(store(first, "Suspended").isEmpty());
        assertTrue(store(auditor("ann", "Anna", 0), "Active").isEmpty());
        assertTrue(store(auditor("al", "Al", 0), "Active").isEmpty());

        List<Map<String, String>> all = search(D_Auditors.class);
        // Results are expected ordered by team and then by code: al and ann in T1, then bob in T2.
        assertEquals(List.of("T1/al", "T1/ann", "T2/bob"), all.stream().map(r -> r.get("TMC") + "/" + r.get("COD")).toList());
        assertEquals("Suspended", all.get(2).get(STATUS));
        assertEquals(List.of("Bob"), search(D_Auditors.class, "TMC", "T2").stream().map(r -> r.get("NAM")).toList());

        // The first stored copy is bob; under Update the team and the code are locked and only the
        // name stays editable.
        D_Auditors u = open(new D_Auditors(), "Update", "Update", stored(D_Auditors.class).get(0));
        assertEquals("Bob", u.de("NAM").getString());
        assertFalse(u.de("TMC").isEnabled() || u.de("COD").isEnabled());
        assertTrue(u.de("NAM").isEnabled());
    }

    @Test
    void teamCodeAndNameAreMandatoryAndLocationACodeOfTheTable()
    {
        // LOC is checked against UN_SHD_TAB, so L1 is accepted and L9 is refused, with the table
        // named in the message.
        HTStore.put("UN_SHD_TAB", null, null, "SHD_COD", "L1");
        D_Auditors d = open(new D_Auditors(), "Create", "New");
        for (String f : new String[] {"TMC", "COD", "NAM"})
            assertEquals(List.of("Mandatory field"), type(d, f, ""), f);
        assertEquals(List.of("Unknown code in UN_SHD_TAB: L9"), type(d, "LOC", "L9"));
        assertEquals(List.of(), type(d, "LOC", "L1"));
    }
}
