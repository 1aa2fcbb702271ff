package un.asypca.auditors;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import un.asypca.teams.D_Teams;

class AuditorsServerTest
{
    @BeforeEach
    void clear()
    {
        stored.clear();
        for (String t : new String[] {"T1", "T2"})
        {
            D_Teams team = open(new D_Teams(), "Create", "New");
            type(team, "COD", t);
            type(team, "DSC", "Team " + t);
            store(team, "Validated");
        }
    }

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
    void teamFinderFillsTeamAndAuditorsAreFoundByTeam()
    {
        D_Auditors first = auditor("bob", "Bob", 1);
        assertEquals("T2", first.de("TMC").getString());
        assertTrue(store(first, "Suspended").isEmpty());
        assertTrue(store(auditor("ann", "Anna", 0), "Active").isEmpty());
        assertTrue(store(auditor("al", "Al", 0), "Active").isEmpty());

        List<Map<String, String>> all = search(D_Auditors.class);
        assertEquals(List.of("T1/al", "T1/ann", "T2/bob"), all.stream().map(r -> r.get("TMC") + "/" + r.get("COD")).toList());
        assertEquals("Suspended", all.get(2).get(STATUS));
        assertEquals(List.of("Bob"), search(D_Auditors.class, "TMC", "T2").stream().map(r -> r.get("NAM")).toList());

        D_Auditors u = open(new D_Auditors(), "Update", "Update", stored(D_Auditors.class).get(0));
        assertEquals("Bob", u.de("NAM").getString());
        assertEquals(Boolean.TRUE, u.de("WRN").getContent());
        assertFalse(u.de("TMC").isEnabled());
    }
}
