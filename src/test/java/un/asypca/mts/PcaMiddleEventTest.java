package un.asypca.mts;

import static org.junit.jupiter.api.Assertions.*;
import static un.asypca.ServerData.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInHost;
import so.kernel.core.KNumberedSubDataSet;
import un.asypca.plan.D_Plan;

class PcaMiddleEventTest
{
    @BeforeEach
    void setUp()
    {
        reset();
        HTStore.put("UN_CMP_TAB", date("01/01/2024"), null, "CMP_COD", "C1", "CMP_NAM", "Acme", "CMP_TEL", "123",
            "CMP_EMA", "c1@acme");
        store(set(StandInHost.open(new D_Plan(), "Store", "New"), "WDE", date("01/02/2024"), "PLA.REF", "P1",
            "LIN.1.CMP.COD", "C1", "LIN.1.GRP.COD", "T1"), "Stored");
    }

    private static List<String> retrieve(D_Pca doc, String company)
    {
        StandInHost.type(doc, "PLA.YEA", "2024");
        StandInHost.type(doc, "PLA.REF", "P1");
        return StandInHost.type(doc, "CMP.COD", company);
    }

    @Test
    void planCompanyAndGroupBringTheAuditTeam()
    {
        D_Pca doc = set(StandInHost.open(new D_Pca(), "Store", "New"), "WDE", date("01/06/2024"));
        assertEquals(List.of(), retrieve(doc, "C1"));
        assertEquals("Acme 123 c1@acme T1 Team one lead Lea Lead lead", text(doc, "CMP.NAM", "CMP.TEL", "CMP.EMA",
            "GRP.COD", "GRP.NAM", "SAU.CRD", "SAU.NAM", "SAU.USR"));
        assertEquals(2, ((KNumberedSubDataSet) doc.ds("AAU")).countDocuments());
        assertEquals("a1 Ann One a1 sup", text(doc, "AAU.1.CRD", "AAU.1.NAM", "AAU.1.USR", "AAU.2.CRD"));
        assertEquals("lead;a1;sup;", text(doc, "USR"));
    }

    @Test
    void companyOutsideThePlanIsReported()
    {
        D_Pca doc = set(StandInHost.open(new D_Pca(), "Store", "New"), "WDE", date("01/06/2024"));
        assertEquals(List.of("Unable to retrieve data for the provided company code and plan reference"), retrieve(doc, "C9"));
        assertEquals("", text(doc, "GRP.COD"));
    }
}
