package un.asypca.casefile;

import static org.junit.jupiter.api.Assertions.*;
import static un.asypca.ServerData.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;
import so.kernel.StandInServer;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;

class CaseFileServerTest
{
    @BeforeEach
    void setUp()
    {
        reset();
    }

    private static List<String> type(D_Case doc, String... pathsAndValues)
    {
        List<String> errors = List.of();
        for (int i = 0; i < pathsAndValues.length; i += 2)
            errors = StandInHost.type(doc, pathsAndValues[i], pathsAndValues[i + 1]);
        return errors;
    }

    @Test
    void newCaseFileTakesTheUserAndThePlanData()
    {
        D_Case doc = StandInHost.open(new D_Case(), "Store", "New");
        assertEquals("John Doe jdoe John Doe jdoe",
            String.join(" ", text(doc, "TMP.NAM"), text(doc, "TMP.USR"), text(doc, "TMP.ACT.NAM"), text(doc, "TMP.ACT.USR")));
        assertEquals(List.of(), type(doc, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "A", "PLA.IDE.NBR", "1", "CMP.COD", "C1"));
        assertEquals("02/01/2024 Plan A1 01/03/2024 31/05/2024 13 T1 U1",
            String.join(" ", text(doc, "PLA.IDE.DAT"), text(doc, "PLA.IDE.REF"), text(doc, "PLA.DAT.BEG"),
                text(doc, "PLA.DAT.END"), text(doc, "PLA.DAT.WKS"), text(doc, "ADT.TMC.COD"), text(doc, "ADT.UNT.COD")));
        assertFalse(StandInHost.field(doc, "ADT.TMC.COD").isEnabled());
        assertFalse(StandInHost.field(doc, "PLA.DAT.BEG").isEnabled());
    }

    @Test
    void planDataErrors()
    {
        D_Case doc = StandInHost.open(new D_Case(), "Store", "New");
        assertEquals(List.of("Invalid annual plan reference"),
            type(doc, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "B", "PLA.IDE.NBR", "1", "CMP.COD", "C1"));
        assertEquals(List.of(), type(doc, "PLA.IDE.SER", "A"));
        assertEquals("T1", text(doc, "ADT.TMC.COD"));
        assertEquals(List.of("Company doesn't exist from this annual plan reference"), type(doc, "CMP.COD", "C9"));
        assertEquals("", text(doc, "ADT.TMC.COD"));
        assertTrue(StandInHost.field(doc, "ADT.TMC.COD").isEnabled());
    }

    @Test
    void teamCodeBringsItsActiveAuditorsThatAreNeitherLeadNorSupervisor()
    {
        D_Case doc = StandInHost.open(new D_Case(), "Store", "New");
        assertEquals(List.of(), type(doc, "ADT.TMC.COD", "T1"));
        assertEquals(1, ((KNumberedSubDataSet) doc.ds("AUD")).countDocuments());
        assertEquals("a1 Ann One 555-a1 a1@pca No T1", String.join(" ", text(doc, "AUD.1.COD"), text(doc, "AUD.1.NAM"),
            text(doc, "AUD.1.TEL"), text(doc, "AUD.1.EML"), text(doc, "AUD.1.CHF"), text(doc, "AUD.1.TMC.COD")));
        assertEquals(List.of("Invalid team code"), type(doc, "ADT.TMC.COD", "T9"));
        assertEquals(0, ((KNumberedSubDataSet) doc.ds("AUD")).countDocuments());
        team("T2", "Team two");
        auditor("T2", "x", "X", "Suspended", false, false);
        assertEquals(List.of("No active auditors for this team"), type(doc, "ADT.TMC.COD", "T2"));
    }

    @Test
    void retrieveTakesAuditorsLeadAndCompanyProfile()
    {
        StandInServer.declare("D1", false, "C1", date("10/03/2024"), "01011000", "Horses", "FR", 1000, 100, 2);
        StandInServer.declare("D1", false, "C1", date("10/03/2024"), "02011000", "Beef", "DE", 3000, 50, 10);
        StandInServer.declare("D2", false, "C1", date("31/05/2024"), "01011000", "Horses", "FR", 1000, 100, 1);
        StandInServer.declare("E1", true, "C1", date("01/03/2024"), "03011000", "Fish", "CM", 500, 0, 5);
        StandInServer.declare("D3", false, "C1", date("01/06/2024"), "01011000", "Horses", "FR", 9000, 900, 9);
        StandInServer.declare("D4", false, "C2", date("10/03/2024"), "01011000", "Horses", "FR", 9000, 900, 9);
        D_Case doc = StandInHost.open(new D_Case(), "Modify", "Retrieve", caseFile());
        assertEquals(List.of(), doc.getErrorMessages());
        assertEquals("lead Lea Lead a1", String.join(" ", text(doc, "ADT.TMC.AUD.CAU.USR"),
            text(doc, "ADT.TMC.AUD.CAU.NAM"), text(doc, "AUD.1.COD")));
        assertEquals("2 3 5000.00 250.00 1 1 500.00 0.00", String.join(" ", text(doc, "TOT.IMP.DEC"),
            text(doc, "TOT.IMP.ITM"), text(doc, "TOT.IMP.CIF"), text(doc, "TOT.IMP.DTY"), text(doc, "TOT.EXP.DEC"),
            text(doc, "TOT.EXP.ITM"), text(doc, "TOT.EXP.CIF"), text(doc, "TOT.EXP.DTY")));
        String[][] expected = {
            {"ITV", "02011000 Beef 3000.00 60.00 10.00", "01011000 Horses 2000.00 40.00 3.00"},
            {"IOV", "DE  3000.00 60.00 10.00", "FR  2000.00 40.00 3.00"},
            {"ITD", "01011000 Horses 200.00 80.00 3.00", "02011000 Beef 50.00 20.00 10.00"},
            {"IOD", "FR  200.00 80.00 3.00", "DE  50.00 20.00 10.00"},
            {"ETV", "03011000 Fish 500.00 100.00 5.00"},
            {"EOV", "CM  500.00 100.00 5.00"}};
        for (String[] table : expected)
        {
            assertEquals(table.length - 1, ((KNumberedSubDataSet) doc.ds(table[0])).countDocuments(), table[0]);
            for (int r = 1; r < table.length; r++)
                assertEquals(table[r], String.join(" ", text(doc, table[0] + "." + r + ".COD"), text(doc, table[0] + "." + r + ".DSC"),
                    text(doc, table[0] + "." + r + ".CIF"), text(doc, table[0] + "." + r + ".PER"), text(doc, table[0] + "." + r + ".QTY")));
        }
    }

    @Test
    void leadAuditorErrors()
    {
        StandInServer.Stored file = caseFile();
        StandInServer.Stored lead = StandInServer.stored(un.asypca.auditors.D_Auditors.class).get(0);
        lead.content.de("STA").setString("Suspended");
        assertEquals(List.of("Lead auditor is suspended"), StandInHost.open(new D_Case(), "Modify", "Modify", file).getErrorMessages());
        StandInServer.stored.remove(lead);
        assertEquals(List.of("A lead auditor is not active for this team"),
            StandInHost.open(new D_Case(), "Modify", "Retrieve", file).getErrorMessages());
    }

    @Test
    void secondCaseFileForTheSameCompanyAndPlanIsRefused()
    {
        caseFile();
        D_Case doc = StandInHost.open(new D_Case(), "Store", "New");
        assertEquals(List.of("This company case file already exists"),
            type(doc, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "A", "PLA.IDE.NBR", "1", "CMP.COD", "C1"));
        StandInHost.field(doc, "ADT.TYP.COD").setString("AT1");
        assertEquals(List.of("This company case file already exists"), StandInServer.store(doc, "Initiated"));
    }
}
