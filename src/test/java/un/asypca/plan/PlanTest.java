/*
 * Exercises the plan document through typed input, attached finders and the in-memory store, using
 * company reference rows whose validity spans differ. One test fills a plan line, checks the year,
 * names and end date derived from it, then stores, searches and reopens the plan. Another checks
 * the mandatory fields and the week-count rule. The third checks that the company and group
 * finders follow the working date.
 */
package un.asypca.plan;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.search;
import static un.asypca.ServerData.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInServer;

class PlanTest
{
    @BeforeEach
    void setUp()
    {
        reset();
        // C0 ends before C2 starts and C1 stays open, so a working date in the first span lists C0
        // and C1, and one in the second lists C1 and C2.
        HTStore.put("UN_CMP_TAB", date("01/01/2020"), date("31/12/2024"), "CMP_COD", "C0", "CMP_NAM", "Gone Ltd");
        HTStore.put("UN_CMP_TAB", date("01/01/2020"), null, "CMP_COD", "C1", "CMP_NAM", "Acme");
        HTStore.put("UN_CMP_TAB", date("01/01/2025"), null, "CMP_COD", "C2", "CMP_NAM", "New Co");
    }

    static List<Object> codes(List<Map<String, Object>> rows, String column)
    {
        return rows.stream().map(r -> r.get(column)).toList();
    }

    @Test
    void planLineTakesNamesAndEndAndPlansAreFoundByYear()
    {
        D_Plan d = open(new D_Plan(), "Create", "New");
        // The working date gives the plan year, and the codes are looked up for their names. A
        // start plus 3 weeks gives an end 21 days later.
        assertEquals(List.of(), typeAll(d, "WDE", date("15/03/2024"), "PLA.REF", "PR-2024", "LIND.CMP.COD", "C1",
            "LIND.GRP.COD", "T1", "LIND.DAT.STA", "01/04/2024", "LIND.DAT.WKS", "3"));
        assertEquals("2024 Acme Team one 22/04/2024", text(d, "PLA.YEA", "LIND.CMP.NAM", "LIND.GRP.NAM", "LIND.DAT.END"));
        for (String f : new String[] {"CMP.COD", "CMP.NAM", "GRP.COD", "DAT.STA", "DAT.END", "DAT.WKS"}) // the screen copies the line
            set(d, "LIN.1." + f, field(d, "LIND." + f).getContent());
        // The snapshot taken on store is what the reopened plan loads, so the LIN.1 values checked
        // below must be set before this call.
        assertEquals(List.of(), StandInServer.store(d, "Approved"));
        assertEquals(List.of("PR-2024 15/03/2024 Approved"), search(D_Plan.class, "PLA.YEA", 2024).stream()
            .map(r -> r.get("PLA.REF") + " " + r.get("WDE") + " " + r.get(StandInServer.STATUS)).toList());
        // Reopening loads the stored copy before DOCUMENT_INIT, so the company name and end date
        // must survive the round trip.
        D_Plan r = open(new D_Plan(), "Modify", "Modify", StandInServer.stored(D_Plan.class).get(0));
        assertEquals("C1 Acme 22/04/2024", text(r, "LIN.1.CMP.COD", "LIN.1.CMP.NAM", "LIN.1.DAT.END"));
    }

    @Test
    void weeksMustBeMoreThanZeroAndWorkingDateAndReferenceAreMandatory()
    {
        D_Plan d = open(new D_Plan(), "Create", "New");
        // An empty new plan fails on the working date and on the reference, one error each.
        assertEquals(List.of("Mandatory field", "Mandatory field"), StandInServer.store(d, "Stored"));
        typeAll(d, "LIND.DAT.STA", "01/04/2027", "LIND.DAT.WKS", "3");
        // Zero weeks is refused, and the end date keeps the value derived from the earlier 3
        // weeks.
        assertEquals(List.of("Number of weeks should be more than 0"), type(d, "LIND.DAT.WKS", "0"));
        assertEquals("22/04/2027", text(d, "LIND.DAT.END"));
    }

    @Test
    void companyAndGroupFindersListRowsValidAtWorkingDate()
    {
        D_Plan d = open(new D_Plan(), "Create", "New");
        type(d, "WDE", date("01/06/2024"));
        assertEquals(List.of("C0", "C1"), codes(openAttachedFinder(d, "LIND.CMP.COD"), "CMP_COD"));
        // A year later C0 has ended and C2 has begun.
        type(d, "WDE", date("01/06/2025"));
        assertEquals(List.of("C1", "C2"), codes(openAttachedFinder(d, "LIND.CMP.COD"), "CMP_COD"));
        // With a code already in the field, the finder narrows its rows to that code.
        field(d, "LIND.CMP.COD").tryToSetContent("C2");
        List<Map<String, Object>> from = openAttachedFinder(d, "LIND.CMP.COD");
        assertEquals(List.of("C2"), codes(from, "CMP_COD"));
        // Choosing a row puts its key column into the field as typed input. For the group finder
        // that key is the team's COD.
        chooseAttached(d, "LIND.CMP.COD", from.get(0));
        assertEquals("C2", text(d, "LIND.CMP.COD"));
        List<Map<String, Object>> groups = openAttachedFinder(d, "LIND.GRP.COD");
        assertEquals(List.of("Team one"), codes(groups, "DSC"));
        chooseAttached(d, "LIND.GRP.COD", groups.get(0));
        assertEquals("T1", text(d, "LIND.GRP.COD"));
    }
}
