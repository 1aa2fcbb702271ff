package un.asypca.mts;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.open;
import static so.kernel.StandInHost.type;
import static un.asypca.ServerData.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInServer;
import so.kernel.core.KNumberedSubDataSet;
import un.asypca.plan.D_Plan;

class PcaTest
{
    @BeforeEach
    void setUp()
    {
        reset();
        HTStore.put("UN_CMP_TAB", date("01/01/2024"), null, "CMP_COD", "C1", "CMP_NAM", "Acme", "CMP_TEL", "123",
            "CMP_EMA", "c1@acme");
        store(set(open(new D_Plan(), "Store", "New"), "WDE", date("01/02/2024"), "PLA.REF", "P1",
            "LIN.1.CMP.COD", "C1", "LIN.1.GRP.COD", "T1"), "Stored");
    }

    static D_Pca record()
    {
        D_Pca doc = open(new D_Pca(), "Store", "New");
        type(doc, "WDE", date("01/06/2024"));
        return doc;
    }

    @Test
    void planAndCompanyBringTheAuditTeamAndRecordsAreFoundByPlanAndCompany()
    {
        D_Pca doc = record();
        assertEquals(List.of(), typeAll(doc, "PLA.YEA", "2024", "PLA.REF", "P1", "CMP.COD", "C1"));
        // Team T1 gives lead as the supervising auditor and two assisting rows, a1 and sup; USR
        // joins the credentials of all three, each followed by a semicolon.
        assertEquals("Acme 123 c1@acme T1 Team one lead Lea Lead lead", text(doc, "CMP.NAM", "CMP.TEL", "CMP.EMA",
            "GRP.COD", "GRP.NAM", "SAU.CRD", "SAU.NAM", "SAU.USR"));
        assertEquals(2, ((KNumberedSubDataSet) doc.ds("AAU")).countDocuments());
        assertEquals("a1 Ann One a1 sup lead;a1;sup;", text(doc, "AAU.1.CRD", "AAU.1.NAM", "AAU.1.USR", "AAU.2.CRD", "USR"));
        // The audit type and unit codes fill ADT.NAM and UNT.NAM.
        assertEquals(List.of(), typeAll(doc, "CMP.CPE", "Mr One", "ADT.COD", "AT1", "UNT.COD", "U1", "TPA.FRO", date("01/07/2024"),
            "TPA.TO", date("31/07/2024"), "TPA.STA", "Open", "TPA.DAY", "10"));
        assertEquals("Full audit Unit one", text(doc, "ADT.NAM", "UNT.NAM"));
        assertEquals(List.of(), StandInServer.store(doc, "Submitted"));
        assertEquals("Submitted", StandInServer.search(D_Pca.class, "PLA.YEA", "2024", "CMP.COD", "C1").get(0)
            .get(StandInServer.STATUS));
        D_Pca v = open(new D_Pca(), "View", "View", StandInServer.stored(D_Pca.class).get(0));
        assertEquals("Acme sup 31/07/2024", text(v, "CMP.NAM", "AAU.2.CRD", "TPA.TO"));
    }

    @Test
    void mandatoryFieldsAuditDatesAndAFailedRetrievalClearsWhatWasRetrieved()
    {
        D_Pca doc = open(new D_Pca(), "Create", "New");
        for (String path : new String[] {"CMP.COD", "PLA.YEA", "PLA.REF", "CMP.CPE", "ADT.COD", "TPA.FRO", "TPA.TO", "TPA.STA", "TPA.DAY"})
            assertEquals(List.of("Mandatory field"), type(doc, path, ""), path);
        assertEquals(List.of(), type(doc, "TPA.FRO", date("10/05/2027")));
        // A to date before the from date is refused, and a later one is accepted.
        assertEquals(List.of("Audit to date is before audit from date"), type(doc, "TPA.TO", date("01/05/2027")));
        assertEquals(List.of(), type(doc, "TPA.TO", date("20/05/2027")));

        doc = record();
        assertEquals(List.of(), typeAll(doc, "PLA.YEA", "2024", "PLA.REF", "P1", "CMP.COD", "C1"));
        // P2 has no line for C1, so retrieval fails and the team, the user list and the assisting
        // rows are cleared: empty, empty and 0.
        assertEquals(List.of("Unable to retrieve data for the provided company code and plan reference"),
            type(doc, "PLA.REF", "P2"));
        assertEquals("||0", text(doc, "GRP.COD") + "|" + text(doc, "USR") + "|" + ((KNumberedSubDataSet) doc.ds("AAU")).countDocuments());
    }
}
