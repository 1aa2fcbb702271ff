package un.asypca.plan;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;
import static un.asypca.ServerData.date;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import un.asypca.teams.D_Teams;

class PlanServerTest
{
    @BeforeEach
    void clear()
    {
        stored.clear();
        HTStore.clear();
    }

    static List<Object> codes(List<Map<String, Object>> rows, String column)
    {
        return rows.stream().map(r -> r.get(column)).toList();
    }

    @Test
    void companyAndGroupFindersListRowsValidAtWorkingDate()
    {
        HTStore.put("UN_CMP_TAB", date("01/01/2020"), date("31/12/2024"), "CMP_COD", "C0");
        HTStore.put("UN_CMP_TAB", date("01/01/2020"), null, "CMP_COD", "C1");
        HTStore.put("UN_CMP_TAB", date("01/01/2025"), null, "CMP_COD", "C2");
        D_Teams team = open(new D_Teams(), "Create", "New");
        type(team, "COD", "G1");
        type(team, "DSC", "Group one");
        store(team, "Validated");

        D_Plan d = open(new D_Plan(), "Create", "New");
        type(d, "WDE", date("01/06/2024"));
        assertEquals(List.of("C0", "C1"), codes(openAttachedFinder(d, "LIND.CMP.COD"), "CMP_COD"));
        type(d, "WDE", date("01/06/2025"));
        assertEquals(List.of("C1", "C2"), codes(openAttachedFinder(d, "LIND.CMP.COD"), "CMP_COD"));
        field(d, "LIND.CMP.COD").tryToSetContent("C2");
        List<Map<String, Object>> from = openAttachedFinder(d, "LIND.CMP.COD");
        assertEquals(List.of("C2"), codes(from, "CMP_COD"));
        chooseAttached(d, "LIND.CMP.COD", from.get(0));
        assertEquals("C2", field(d, "LIND.CMP.COD").getString());
        List<Map<String, Object>> groups = openAttachedFinder(d, "LIND.GRP.COD");
        assertEquals(List.of("Group one"), codes(groups, "DSC"));
        chooseAttached(d, "LIND.GRP.COD", groups.get(0));
        assertEquals("G1", field(d, "LIND.GRP.COD").getString());
    }

    @Test
    void plansAreStoredFoundByYearAndStatusAndReopenedWithTheirLines()
    {
        for (int y : new int[] {2025, 2024})
        {
            D_Plan d = open(new D_Plan(), "Create", "New");
            assertFalse(store(d, "Stored").isEmpty());
            type(d, "WDE", date("01/03/" + y));
            type(d, "PLA.REF", "PR-" + y);
            field(d, "LIN.1.CMP.COD").tryToSetContent("C" + y);
            field(d, "LIN.1.DAT.STA").tryToSetContent(date("01/04/" + y));
            assertEquals(List.of(), store(d, y == 2025 ? "Stored" : "Approved"));
        }
        assertEquals(List.of("PR-2024", "PR-2025"), search(D_Plan.class).stream().map(r -> r.get("PLA.REF")).toList());
        assertEquals("01/03/2025", search(D_Plan.class, "PLA.YEA", 2025).get(0).get("WDE"));
        assertEquals("PR-2024", search(D_Plan.class, STATUS, "Approved").get(0).get("PLA.REF"));
        assertEquals(1, search(D_Plan.class, "WDE", "01/03/2024").size());

        D_Plan r = open(new D_Plan(), "Modify", "Modify", stored.get(0));
        assertEquals("C2025", field(r, "LIN.1.CMP.COD").getString());
        assertEquals(date("01/04/2025"), field(r, "LIN.1.DAT.STA").getContent());
        assertEquals("2025", field(r, "PLA.YEA").getString());
    }
}
