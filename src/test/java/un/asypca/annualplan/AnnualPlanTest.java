/*
 * Exercises the annual plan document by opening a D_AnnualPlan under an operation class and
 * action, then typing into fields by path, firing events, storing it and searching the stored
 * copies. The static stored list and the HTStore tables are shared by every test, and clear
 * empties both first, so searches and finders see only the rows a test puts itself. The plan
 * helper builds a typed plan whose item rows are added through the new-item event. The items and
 * refs helpers read results back for the assertions.
 */
package un.asypca.annualplan;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;
import static un.asypca.ServerData.set;
import static un.asypca.ServerData.team;
import static un.asypca.ServerData.text;
import static un.asypca.ServerData.typeAll;

import java.time.Year;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.core.FindItemStructure;
import so.kernel.core.KNumberedSubDataSet;

class AnnualPlanTest
{
    /**
     * Milliseconds in one day, used to place company validity dates before or after now.
     */
    static final long DAY = 86400000L;
    /**
     * Read once when the class loads; a new plan's IDE.YEA is expected to equal it, and a search
     * with no criteria is expected to match only this year.
     */
    static final int THIS_YEAR = Year.now().getValue();

    @BeforeEach
    void clear()
    {
        stored.clear();
        HTStore.clear();
    }

    /** A plan typed by the user, its item rows filled from the template line as the screen does. */
    static D_AnnualPlan plan(String ref, String... companies)
    {
        D_AnnualPlan d = open(new D_AnnualPlan(), "Create", "New");
        // Reference and both dates are typed because referenceAndPlanDatesAreMandatory shows each
        // is mandatory; dates are in day/month/year order.
        typeAll(d, "IDE.REF", ref, "PLA.DAT.BEG", "01/01/2026", "PLA.DAT.END", "31/12/2026");
        for (String c : companies)
        {
            // The new-item event must raise no error and appends a row, so the current count
            // addresses the row just added: the first company goes to ITM.1, the second to ITM.2,
            // and so on.
            assertEquals(List.of(), event(d, C_AnnualPlan.ACT_ITM_NEW, null));
            set(d, "ITM." + items(d).countDocuments() + ".CMP.COD", c);
        }
        return d;
    }

    static KNumberedSubDataSet items(D_AnnualPlan d)
    {
        // ITM is a numbered sub data set, so countDocuments gives the row count and getDocument(n)
        // the n-th row, counted from 1.
        return (KNumberedSubDataSet) d.ds("ITM");
    }

    static List<String> refs(List<Map<String, String>> rows)
    {
        // Keeps the order of the search result, so the assertions also check the order.
        return rows.stream().map(r -> r.get("IDE.REF")).toList();
    }

    @Test
    void newPlanTakesTheYearManagesItemsAndIsFoundByYearCompanyAndStatus()
    {
        D_AnnualPlan d = plan("A", "C1", "C2", "C9");
        assertEquals(THIS_YEAR, d.ds("IDE").de("YEA").getInt(0));
        assertNotNull(d.de("WDE").getContent());
        // HS1 and HS2 are joined into BEN.HSC: 080510 followed by 20 gives 08051020.
        typeAll(d, "HS1", "080510", "HS2", "20");
        assertEquals("08051020", text(d, "BEN.HSC"));
        // Once an item row's company code is filled, it is expected to be disabled.
        assertFalse(field(d, "ITM.2.CMP.COD").isEnabled());
        // Deleting row 3 (C9) must raise no error and leaves C1 and C2 in order, a count of 2.
        assertEquals(List.of(), event(d, C_AnnualPlan.ACT_ITM_DEL, items(d).getDocument(3)));
        assertEquals("C1 C2", text(d, "ITM.1.CMP.COD", "ITM.2.CMP.COD"));
        assertEquals(2, items(d).countDocuments());
        assertEquals(List.of(), store(d, "Stored"));
        // A second plan is moved to last year and approved, so the search with no criteria,
        // limited to this year, returns A alone.
        D_AnnualPlan old = plan("B", "C3");
        type(old, "IDE.YEA", THIS_YEAR - 1);
        assertEquals(List.of(), store(old, "Approved"));

        assertEquals(List.of("A"), refs(search(D_AnnualPlan.class)));
        // Passing null for IDE.YEA drops the year criterion and both plans come back, B before A.
        assertEquals(List.of("B", "A"), refs(search(D_AnnualPlan.class, "IDE.YEA", null)));
        // ITM.CMP.COD searches inside the item rows, and only plan B holds C3.
        assertEquals(List.of("B"), refs(search(D_AnnualPlan.class, "IDE.YEA", null, "ITM.CMP.COD", "C3")));
        // Combined with the Stored status, only A matches, since B was stored as Approved.
        assertEquals(List.of("A"), refs(search(D_AnnualPlan.class, "IDE.YEA", new FindItemStructure(THIS_YEAR - 1, 3), STATUS, "Stored")));
        // Reopening the first stored copy under Retrieve shows that the item rows survived
        // storage: row 2 is still C2.
        assertEquals("C2", text(open(new D_AnnualPlan(), "Retrieve", "Retrieve", stored.get(0)), "ITM.2.CMP.COD"));
    }

    @Test
    void referenceAndPlanDatesAreMandatory()
    {
        D_AnnualPlan d = open(new D_AnnualPlan(), "Create", "New");
        // Each field is emptied in turn and must give exactly one message; the path is the
        // assertion message, so a failure names the field.
        for (String f : new String[] {"IDE.REF", "PLA.DAT.BEG", "PLA.DAT.END"})
            assertEquals(List.of("Mandatory field"), type(d, f, ""), f);
    }

    @Test
    void fieldsEnabledPerOperationClass()
    {
        // Each row gives an operation class, which is also passed as the action, and the expected
        // enabled state of IDE.REF, PLA.DAT.BEG and TMP.UNT.COD.
        String[][] cases = {
            // class, REF, BEG, UNT
            {"New", "true", "true", "false"},
            {"Modify", "false", "true", "false"},
            {"Submit", "false", "true", "false"},
            {"Review", "false", "false", "false"},
            {"Retrieve", "false", "false", "true"},
            {"View", "false", "false", "false"}};
        for (String[] c : cases)
        {
            D_AnnualPlan d = open(new D_AnnualPlan(), c[0], c[0]);
            assertEquals(Boolean.parseBoolean(c[1]), field(d, "IDE.REF").isEnabled(), c[0]);
            assertEquals(Boolean.parseBoolean(c[2]), field(d, "PLA.DAT.BEG").isEnabled(), c[0]);
            assertEquals(Boolean.parseBoolean(c[3]), field(d, "TMP.UNT.COD").isEnabled(), c[0]);
        }
        assertFalse(field(open(new D_AnnualPlan(), "View", "View"), "TMP.CMP.COD").isEnabled());
        // A plan opened for Design is expected to start with one item row.
        assertEquals(1, items(open(new D_AnnualPlan(), "Design", "Design")).countDocuments());
    }

    @Test
    void companyFinderListsCompaniesValidAtWorkingDateAndTeamFinderStoredTeams()
    {
        // C0 ended 400 days ago, C1 has no end, C2 ends in 40 days and C3 starts in 30 days, so
        // only C1 and C2 are valid now, and those are what both company finders must list.
        Date now = new Date();
        HTStore.put("UN_CMP_TAB", new Date(now.getTime() - 800 * DAY), new Date(now.getTime() - 400 * DAY), "CMP_COD", "C0");
        HTStore.put("UN_CMP_TAB", new Date(now.getTime() - 800 * DAY), null, "CMP_COD", "C1", "CMP_NAM", "One");
        HTStore.put("UN_CMP_TAB", new Date(now.getTime() - 800 * DAY), new Date(now.getTime() + 40 * DAY), "CMP_COD", "C2");
        HTStore.put("UN_CMP_TAB", new Date(now.getTime() + 30 * DAY), null, "CMP_COD", "C3");
        team("T1", "Team one");

        D_AnnualPlan d = open(new D_AnnualPlan(), "Create", "New");
        // Both company fields follow the same rule: choosing the first finder row gives no errors
        // and puts C1 in the field.
        for (String path : new String[] {"TMP.CMP.COD", "BEN.CMP.COD"})
        {
            List<Map<String, Object>> rows = openAttachedFinder(d, path);
            assertEquals(List.of("C1", "C2"), rows.stream().map(r -> r.get("CMP_COD")).toList());
            assertTrue(chooseAttached(d, path, rows.get(0)).isEmpty());
            assertEquals("C1", field(d, path).getString());
        }
        // The team finder shows the description under DSC, and choosing a row copies the team's
        // code, T1, into the field.
        List<Map<String, Object>> teams = openAttachedFinder(d, "TMP.TMC.COD");
        assertEquals("Team one", teams.get(0).get("DSC"));
        chooseAttached(d, "TMP.TMC.COD", teams.get(0));
        assertEquals("T1", field(d, "TMP.TMC.COD").getString());
    }
}
