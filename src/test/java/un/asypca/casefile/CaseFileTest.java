/*
 * Covers the case file document D_Case. Opening it fills the user, and typing a plan key and a
 * company pulls in the plan dates, the team and the team's auditors. The test also covers the
 * errors for a wrong plan, team or duplicate key, and the auditor rows, totals and company profile
 * rebuilt from declarations when a stored file is reopened. The plan, team, auditor and user data
 * the assertions expect come from the shared ServerData fixtures, which reset prepares before each
 * test. StandInServer holds the stored documents and the declarations.
 */
package un.asypca.casefile;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.field;
import static so.kernel.StandInHost.open;
import static so.kernel.StandInHost.type;
import static un.asypca.ServerData.*;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInHost;
import so.kernel.StandInServer;
import so.kernel.core.KNumberedSubDataSet;
import un.asypca.auditors.D_Auditors;

class CaseFileTest
{
    @BeforeEach
    void setUp()
    {
        reset();
    }

    /**
     * Number of auditor rows in the numbered AUD sub data set.
     */
    static int auditors(D_Case doc)
    {
        return ((KNumberedSubDataSet) doc.ds("AUD")).countDocuments();
    }

    @Test
    void newCaseFileTakesTheUserThePlanDataAndTheTeamsAuditors()
    {
        HTStore.put("UN_TAX_TAB", null, null, "TAX_COD", "VAT", "TAX_DSC", "Value added tax");
        D_Case doc = open(new D_Case(), "Store", "New");
        // A new document copies the logged-in user into both the template and the actor fields.
        assertEquals("John Doe jdoe John Doe jdoe", text(doc, "TMP.NAM", "TMP.USR", "TMP.ACT.NAM", "TMP.ACT.USR"));
        // Year, serial, number and company form the plan key; once all four are typed, the plan's
        // date, reference, period, week count, team and unit are copied in, and the copied team
        // and begin date are locked.
        assertEquals(List.of(), typeAll(doc, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "A", "PLA.IDE.NBR", "1", "CMP.COD", "C1"));
        assertEquals("02/01/2024 Plan A1 01/03/2024 31/05/2024 13 T1 U1", text(doc, "PLA.IDE.DAT", "PLA.IDE.REF",
            "PLA.DAT.BEG", "PLA.DAT.END", "PLA.DAT.WKS", "ADT.TMC.COD", "ADT.UNT.COD"));
        assertFalse(field(doc, "ADT.TMC.COD").isEnabled() || field(doc, "PLA.DAT.BEG").isEnabled());
        // Team T1 yields one auditor row, a1, whose CHF is shown as No.
        assertEquals(1, auditors(doc));
        assertEquals("a1 Ann One 555-a1 a1@pca No T1", text(doc, "AUD.1.COD", "AUD.1.NAM", "AUD.1.TEL", "AUD.1.EML",
            "AUD.1.CHF", "AUD.1.TMC.COD"));
        // Audit type AT1 and the first tax row's VAT are looked up, which fills their
        // descriptions.
        assertEquals(List.of(), typeAll(doc, "ADT.TYP.COD", "AT1", "AST.ITX.1.COD", "VAT"));
        assertEquals("Full audit Value added tax", text(doc, "ADT.TYP.DSC", "AST.ITX.1.DSC"));
        assertEquals(List.of(), StandInServer.store(doc, "Initiated"));
        // The stored status is returned by search under ADT.STA.
        assertEquals("Initiated", StandInServer.search(D_Case.class, "CMP.COD", "C1").get(0).get("ADT.STA"));
    }

    @Test
    void planAndTeamErrors()
    {
        D_Case doc = open(new D_Case(), "Store", "New");
        // An unknown team is refused.
        assertEquals(List.of("Invalid team code"), type(doc, "ADT.TMC.COD", "T9"));
        team("T2", "Team two");
        // Team T2 exists but its only auditor is suspended, so it is refused with a different
        // message.
        auditor("T2", "x", "X", "Suspended", false, false);
        assertEquals(List.of("No active auditors for this team"), type(doc, "ADT.TMC.COD", "T2"));
        // Serial B matches no plan, so the key is refused; changing the serial to A then resolves
        // plan A1 and sets team T1.
        assertEquals(List.of("Invalid annual plan reference"),
            typeAll(doc, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "B", "PLA.IDE.NBR", "1", "CMP.COD", "C1"));
        assertEquals(List.of(), type(doc, "PLA.IDE.SER", "A"));
        assertEquals("T1", text(doc, "ADT.TMC.COD"));
        // A company that is not in plan A1 is refused, and the team taken from the plan is cleared
        // and unlocked again.
        assertEquals(List.of("Company doesn't exist from this annual plan reference"), type(doc, "CMP.COD", "C9"));
        assertEquals("", text(doc, "ADT.TMC.COD"));
        assertTrue(field(doc, "ADT.TMC.COD").isEnabled());
    }

    @Test
    void storeChecksTheKeysAndRefusesASecondCaseFileForTheSameCompanyAndPlan()
    {
        D_Case doc = open(new D_Case(), "Store", "New");
        // Storing a blank file reports each missing key part; containsAll lets other messages
        // appear as well.
        assertTrue(StandInServer.store(doc, "Initiated").containsAll(List.of("Company code is mandatory",
            "Annual plan year is mandatory", "Annual plan serial letter is mandatory", "Annual plan number is mandatory")));
        // Once a file for C1 on plan A1 is stored, both typing the same key and storing again are
        // refused, and only one file stays stored.
        caseFile();
        assertEquals(List.of("This company case file already exists"),
            typeAll(doc, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "A", "PLA.IDE.NBR", "1", "CMP.COD", "C1"));
        type(doc, "ADT.TYP.COD", "AT1");
        assertEquals(List.of("This company case file already exists"), StandInServer.store(doc, "Initiated"));
        assertEquals(1, StandInServer.stored(D_Case.class).size());
    }

    @Test
    void reopenedCaseFileTakesAuditorsLeadAndCompanyProfileAndEnablesPerOperationClass()
    {
        // Arguments after the id are the export flag, company, date, HS code, description,
        // country, CIF, duty and quantity. D1 and D2 are C1 imports within the plan period 01/03
        // to 31/05/2024, and E1 is a C1 export. D3 falls one day after the period and D4 belongs
        // to C2, so neither is counted.
        StandInServer.declare("D1", false, "C1", date("10/03/2024"), "01011000", "Horses", "FR", 1000, 100, 2);
        StandInServer.declare("D1", false, "C1", date("10/03/2024"), "02011000", "Beef", "DE", 3000, 50, 10);
        StandInServer.declare("D2", false, "C1", date("31/05/2024"), "01011000", "Horses", "FR", 1000, 100, 1);
        StandInServer.declare("E1", true, "C1", date("01/03/2024"), "03011000", "Fish", "CM", 500, 0, 5);
        StandInServer.declare("D3", false, "C1", date("01/06/2024"), "01011000", "Horses", "FR", 9000, 900, 9);
        StandInServer.declare("D4", false, "C2", date("10/03/2024"), "01011000", "Horses", "FR", 9000, 900, 9);
        List<StandInServer.Stored> team = StandInServer.stored(D_Auditors.class); // lead, a1, a2, sup
        team.get(1).content.de("STA").setString("Suspended"); // stored while a1 is suspended: no auditor rows
        StandInServer.Stored file = caseFile();
        // a1 is made active again before the reopen, so its auditor row comes from the reopen.
        team.get(1).content.de("STA").setString("Active");

        // Under Retrieve the lead goes to ADT.TMC.AUD.CAU and one auditor row, a1, is rebuilt from
        // the team.
        D_Case doc = open(new D_Case(), "Modify", "Retrieve", file);
        assertEquals(List.of(), doc.getErrorMessages());
        assertEquals(1, auditors(doc)); // the team's last auditor is its supervisor: no row for it
        assertEquals("lead Lea Lead a1", text(doc, "ADT.TMC.AUD.CAU.USR", "ADT.TMC.AUD.CAU.NAM", "AUD.1.COD"));
        // Totals: the imports D1 (two lines) and D2 give 2 declarations, 3 items, CIF
        // 1000+3000+1000 = 5000 and duty 100+50+100 = 250; the export E1 gives 1, 1, 500 and 0.
        assertEquals("2 3 5000.00 250.00 1 1 500.00 0.00", text(doc, "TOT.IMP.DEC", "TOT.IMP.ITM", "TOT.IMP.CIF",
            "TOT.IMP.DTY", "TOT.EXP.DEC", "TOT.EXP.ITM", "TOT.EXP.CIF", "TOT.EXP.DTY"));
        StringBuilder profile = new StringBuilder();
        // Each profile table contributes its row count and its first row. ITV and IOV start with
        // Beef/DE at CIF 3000 of 5000, 60%, and quantity 10. ITD and IOD start with Horses/FR at
        // duty 100+100 = 200 of 250, 80%, and quantity 2+1 = 3. ETV and EOV hold the single
        // export, Fish/CM at 500, 100%.
        for (String t : new String[] {"ITV", "IOV", "ITD", "IOD", "ETV", "EOV"})
            profile.append(((KNumberedSubDataSet) doc.ds(t)).countDocuments()).append(' ')
                .append(text(doc, t + ".1.COD", t + ".1.DSC", t + ".1.CIF", t + ".1.PER", t + ".1.QTY")).append('|');
        assertEquals("2 02011000 Beef 3000.00 60.00 10.00|2 DE  3000.00 60.00 10.00|2 01011000 Horses 200.00 80.00 3.00|"
            + "2 FR  200.00 80.00 3.00|1 03011000 Fish 500.00 100.00 5.00|1 CM  500.00 100.00 5.00|", profile.toString());
        // Under Modify/Retrieve the plan key and the company are locked while the team stays
        // editable, and storing as Started requires terms of reference and a schedule.
        assertFalse(field(doc, "CMP.COD").isEnabled() || field(doc, "PLA.IDE.NBR").isEnabled());
        assertTrue(field(doc, "ADT.TMC.COD").isEnabled());
        assertEquals(List.of("Terms of reference is mandatory", "Schedule of procedure is mandatory"),
            StandInServer.store(doc, "Started"));

        // With the lead suspended a Modify open reports it, and once the lead is removed from
        // storage the message becomes that no active lead exists.
        team.get(0).content.de("STA").setString("Suspended");
        D_Case m = open(new D_Case(), "Modify", "Modify", file);
        assertEquals(List.of("Lead auditor is suspended"), m.getErrorMessages());
        assertTrue(field(m, "ADT.TYP.COD").isEnabled()); // stored as Initiated
        assertFalse(field(m, "PLA.DAT.BEG").isEnabled() || field(m, "ADT.TMC.COD").isEnabled());
        StandInServer.stored.remove(team.get(0));
        assertEquals(List.of("A lead auditor is not active for this team"),
            open(new D_Case(), "Modify", "Retrieve", file).getErrorMessages());

        // With TRM.REF and a schedule code filled, the first document stores as Closed; after
        // that, ADT.TYP.COD is locked under Modify but editable under Review, where the unit is
        // locked.
        type(doc, "TRM.REF", "TOR-1");
        field(doc, "SCH.1.SCH.COD").tryToSetContent("S1");
        assertEquals(List.of(), StandInServer.store(doc, "Closed"));
        assertFalse(field(open(new D_Case(), "Modify", "Modify", file), "ADT.TYP.COD").isEnabled());
        D_Case v = open(new D_Case(), "Review", "Review", file);
        assertFalse(field(v, "ADT.UNT.COD").isEnabled());
        assertTrue(field(v, "ADT.TYP.COD").isEnabled());
    }

    @Test
    void companyFindersListCompaniesValidAtWorkingDate()
    {
        // C0 is valid only during the first day after the epoch, so both company finders list only
        // C1 at the working date.
        HTStore.put("UN_CMP_TAB", new Date(0), new Date(86400000L), "CMP_COD", "C0");
        HTStore.put("UN_CMP_TAB", new Date(0), null, "CMP_COD", "C1");
        D_Case d = StandInHost.open(new D_Case(), "Create", "New");
        for (String path : new String[] {"CMP.COD", "TMP.CNT.COD"})
            assertEquals(List.of("C1"), StandInHost.openAttachedFinder(d, path).stream().map(r -> r.get("CMP_COD")).toList());
    }
}
