package un.asypca.annualplan;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;

import java.time.Year;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.core.FindItemStructure;
import so.kernel.core.KNumberedSubDataSet;
import un.asypca.teams.D_Teams;

class AnnualPlanServerTest
{
    static final long DAY = 86400000L;
    static final int YEAR = Year.now().getValue();

    @BeforeEach
    void clear()
    {
        stored.clear();
        HTStore.clear();
    }

    static D_AnnualPlan plan(String ref, String... companies)
    {
        D_AnnualPlan d = open(new D_AnnualPlan(), "Create", "New");
        type(d, "IDE.REF", ref);
        type(d, "PLA.DAT.BEG", "01/01/2026");
        type(d, "PLA.DAT.END", "31/12/2026");
        for (String c : companies)
        {
            event(d, C_AnnualPlan.ACT_ITM_NEW, null);
            int row = ((KNumberedSubDataSet) d.ds("ITM")).countDocuments();
            type(d, "ITM." + row + ".CMP.COD", c);
            type(d, "ITM." + row + ".PLA.DAT.BEG", "0" + row + "/03/2026");
        }
        return d;
    }

    static List<String> refs(List<Map<String, String>> rows)
    {
        return rows.stream().map(r -> r.get("IDE.REF")).toList();
    }

    @Test
    void plansAreFoundByYearDefaultingToThisYearCompanyAndStatus()
    {
        assertTrue(store(plan("A", "C1"), "Stored").isEmpty());
        D_AnnualPlan old = plan("B", "C2", "C3");
        type(old, "IDE.YEA", YEAR - 1);
        assertTrue(store(old, "Approved").isEmpty());

        assertEquals(List.of("A"), refs(search(D_AnnualPlan.class)));
        assertEquals(String.valueOf(YEAR), search(D_AnnualPlan.class).get(0).get("IDE.YEA"));
        assertEquals(List.of("B"), refs(search(D_AnnualPlan.class, "IDE.YEA", YEAR - 1)));
        assertEquals(List.of("B", "A"), refs(search(D_AnnualPlan.class, "IDE.YEA", null)));
        assertEquals(List.of("B"), refs(search(D_AnnualPlan.class, "IDE.YEA", null, "ITM.CMP.COD", "C3")));
        assertEquals(List.of("A"), refs(search(D_AnnualPlan.class, "IDE.YEA", new FindItemStructure(YEAR - 1, 3), STATUS, "Stored")));
    }

    @Test
    void reopenedPlanHasItsItemsAndDatesAndEnablesPerOperationClass()
    {
        store(plan("A", "C1", "C2"), "Stored");
        D_AnnualPlan r = open(new D_AnnualPlan(), "Retrieve", "Retrieve", stored.get(0));
        assertEquals(2, ((KNumberedSubDataSet) r.ds("ITM")).countDocuments());
        assertEquals("C2", field(r, "ITM.2.CMP.COD").getString());
        assertEquals("02/03/2026", field(r, "ITM.2.PLA.DAT.BEG").getString());
        assertTrue(field(r, "ITM.2.PLA.DAT.BEG").getContent() instanceof Date);
        assertEquals("31/12/2026", field(r, "PLA.DAT.END").getString());
        assertFalse(field(r, "IDE.REF").isEnabled());
        assertFalse(field(r, "PLA.DAT.BEG").isEnabled());
        assertTrue(field(r, "TMP.UNT.COD").isEnabled());
        assertTrue(store(r, "Approved").isEmpty());
        assertEquals(List.of("Approved"), search(D_AnnualPlan.class).stream().map(m -> m.get(STATUS)).toList());

        D_AnnualPlan m = open(new D_AnnualPlan(), "Modify", "Modify", stored.get(0));
        assertFalse(field(m, "IDE.REF").isEnabled());
        assertTrue(field(m, "PLA.DAT.BEG").isEnabled());
        D_AnnualPlan x = open(new D_AnnualPlan(), "Delete", "Delete", stored.get(0));
        assertFalse(field(x, "ITM.1.CMP.COD").isEnabled() || field(x, "IDE.REF").isEnabled());
        assertEquals("A", field(x, "IDE.REF").getString());
    }

    @Test
    void companyFinderListsCompaniesValidAtWorkingDateAndTeamFinderStoredTeams()
    {
        Date now = new Date();
        HTStore.put("UN_CMP_TAB", new Date(now.getTime() - 800 * DAY), new Date(now.getTime() - 400 * DAY), "CMP_COD", "C0");
        HTStore.put("UN_CMP_TAB", new Date(now.getTime() - 800 * DAY), null, "CMP_COD", "C1", "CMP_NAM", "One");
        HTStore.put("UN_CMP_TAB", new Date(now.getTime() - 800 * DAY), new Date(now.getTime() + 40 * DAY), "CMP_COD", "C2");
        HTStore.put("UN_CMP_TAB", new Date(now.getTime() + 30 * DAY), null, "CMP_COD", "C3");
        D_Teams team = open(new D_Teams(), "Create", "New");
        type(team, "COD", "T1");
        type(team, "DSC", "Team one");
        store(team, "Validated");

        D_AnnualPlan d = open(new D_AnnualPlan(), "Create", "New");
        for (String path : new String[] {"TMP.CMP.COD", "BEN.CMP.COD"})
        {
            List<Map<String, Object>> rows = openAttachedFinder(d, path);
            assertEquals(List.of("C1", "C2"), rows.stream().map(r -> r.get("CMP_COD")).toList());
            assertTrue(chooseAttached(d, path, rows.get(0)).isEmpty());
            assertEquals("C1", field(d, path).getString());
        }
        List<Map<String, Object>> teams = openAttachedFinder(d, "TMP.TMC.COD");
        assertEquals("Team one", teams.get(0).get("DSC"));
        chooseAttached(d, "TMP.TMC.COD", teams.get(0));
        assertEquals("T1", field(d, "TMP.TMC.COD").getString());
    }
}
