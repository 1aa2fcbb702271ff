package un.asypca.casefile;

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

class CaseServerTest
{
    static final int YEAR = Year.now().getValue();
    static final List<String> PLAN_MESSAGES = List.of("Annual plan year is mandatory",
        "Annual plan serial letter is mandatory", "Annual plan number is mandatory");

    @BeforeEach
    void clear()
    {
        stored.clear();
        HTStore.clear();
        HTStore.put("AUDIT_TYPE", new Date(0), null, "AUD_COD", "DSK", "AUD_NAM", "Desk audit");
    }

    /** A case file typed in under Update (where R_ChkKeys leaves the store alone) and stored. */
    static void storeCase(int year, String date, String company, int planYear, String status)
    {
        D_Case d = open(new D_Case(), "Create", "Update");
        Object[] input = {"IDE.YEA", year, "IDE.DAT", date, "ADT.TYP.COD", "DSK", "ADT.STA", status, "CMP.COD", company,
            "PLA.IDE.YEA", planYear, "PLA.IDE.SER", "P", "PLA.IDE.NBR", "7"};
        for (int i = 0; i < input.length; i += 2)
            type(d, (String) input[i], input[i + 1]);
        assertEquals(List.of(), store(d, status));
    }

    static List<String> companies(List<Map<String, String>> rows)
    {
        return rows.stream().map(r -> r.get("CMP.COD")).toList();
    }

    @Test
    void verifyDocumentDataRefusesCaseFileWithoutCompanyOrPlanReference()
    {
        D_Case d = open(new D_Case(), "Create", "New");
        List<String> errors = store(d, "Initiated");
        assertTrue(errors.contains("Company code is mandatory"));
        assertTrue(errors.containsAll(PLAN_MESSAGES));
        type(d, "CMP.COD", "C1");
        errors = store(d, "Initiated");
        assertFalse(errors.contains("Company code is mandatory"));
        assertTrue(errors.containsAll(PLAN_MESSAGES));
        assertTrue(stored.isEmpty());
    }

    @Test
    void caseFilesAreFoundByPlanYearAndCompanyTheYearDefaultingToThisYear()
    {
        storeCase(YEAR, "02/02/2026", "C2", 2025, "Started");
        storeCase(YEAR, "01/02/2026", "C1", 2025, "Initiated");
        storeCase(YEAR - 1, "01/02/2025", "C1", 2024, "Closed");

        assertEquals(List.of("C1", "C2"), companies(search(D_Case.class)));
        assertEquals(List.of("C1"), companies(search(D_Case.class, "PLA.IDE.YEA", 2025, "CMP.COD", "C1")));
        assertEquals("Initiated", search(D_Case.class, "CMP.COD", "C1").get(0).get(STATUS));
        FindItemStructure planYear = new FindItemStructure(2024, 0);
        planYear.setOrStatement(new FindItemStructure(2025, 0));
        assertEquals(List.of("2025", "2026", "2026"), search(D_Case.class, "IDE.YEA", null, "PLA.IDE.YEA", planYear)
            .stream().map(r -> r.get("IDE.DAT").substring(6)).toList());
        assertEquals(List.of("C1"), companies(search(D_Case.class, "IDE.YEA", null, STATUS, "Closed")));
        assertEquals(List.of("C2"), companies(search(D_Case.class, "IDE.DAT", new FindItemStructure("02/02/2026", 3))));
        assertEquals(3, search(D_Case.class, "IDE.YEA", null, "IDE.REF", new FindItemStructure(null, 7)).size());
        assertEquals(0, search(D_Case.class, "IDE.YEA", null, "IDE.DAT", new FindItemStructure(null, 7)).size());
    }

    @Test
    void reopenedCaseFileEnablesPerOperationClassAndRetrieveNeedsTermsAndSchedule()
    {
        storeCase(YEAR, "01/02/2026", "C1", 2025, "Started");
        storeCase(YEAR, "01/03/2026", "C2", 2025, "Closed");

        D_Case r = open(new D_Case(), "Retrieve", "Retrieve", stored.get(0));
        assertEquals("C1", field(r, "CMP.COD").getString());
        assertFalse(field(r, "CMP.COD").isEnabled() || field(r, "PLA.IDE.NBR").isEnabled());
        assertTrue(field(r, "ADT.TMC.COD").isEnabled());
        assertEquals(List.of("Terms of reference is mandatory", "Schedule of procedure is mandatory"), store(r, "Started"));
        type(r, "TRM.REF", "TOR-1");
        field(r, "SCH.1.SCH.COD").tryToSetContent("S1");
        assertEquals(List.of(), store(r, "Under review"));
        assertEquals("Under review", search(D_Case.class, "CMP.COD", "C1").get(0).get(STATUS));

        D_Case m = open(new D_Case(), "Modify", "Modify", stored.get(0));
        assertEquals("S1", field(m, "SCH.1.SCH.COD").getString());
        assertFalse(field(m, "PLA.DAT.BEG").isEnabled() || field(m, "ADT.TMC.COD").isEnabled());
        assertTrue(field(m, "ADT.TYP.COD").isEnabled());
        assertFalse(field(open(new D_Case(), "Modify", "Modify", stored.get(1)), "ADT.TYP.COD").isEnabled());
        D_Case v = open(new D_Case(), "Review", "Review", stored.get(1));
        assertFalse(field(v, "ADT.UNT.COD").isEnabled());
        assertTrue(field(v, "ADT.TYP.COD").isEnabled());
    }

    @Test
    void companyFinderListsCompaniesValidAtWorkingDate()
    {
        HTStore.put("UN_CMP_TAB", new Date(0), new Date(86400000L), "CMP_COD", "C0");
        HTStore.put("UN_CMP_TAB", new Date(0), null, "CMP_COD", "C1");
        D_Case d = open(new D_Case(), "Create", "New");
        for (String path : new String[] {"CMP.COD", "TMP.CNT.COD"})
            assertEquals(List.of("C1"), openAttachedFinder(d, path).stream().map(r -> r.get("CMP_COD")).toList());
    }
}
