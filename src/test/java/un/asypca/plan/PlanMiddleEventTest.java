package un.asypca.plan;

import static org.junit.jupiter.api.Assertions.*;
import static un.asypca.ServerData.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInHost;

class PlanMiddleEventTest
{
    @BeforeEach
    void setUp()
    {
        reset();
        HTStore.put("UN_CMP_TAB", date("01/01/2024"), null, "CMP_COD", "C1", "CMP_NAM", "Acme");
        HTStore.put("UN_CMP_TAB", date("01/01/2020"), date("31/12/2023"), "CMP_COD", "C2", "CMP_NAM", "Gone Ltd");
    }

    @Test
    void companyAndGroupCodesBringTheirNames()
    {
        D_Plan doc = set(StandInHost.open(new D_Plan(), "Store", "New"), "WDE", date("01/06/2024"));
        assertEquals(List.of(), StandInHost.type(doc, "LIND.CMP.COD", "C1"));
        assertEquals(List.of(), StandInHost.type(doc, "LIND.GRP.COD", "T1"));
        assertEquals("Acme", doc.ds("LIND").ds("CMP").de("NAM").getString(""));
        assertEquals("Team one", doc.ds("LIND").ds("GRP").de("NAM").getString(""));
    }

    @Test
    void unknownOrExpiredCodesLeaveTheNameEmpty()
    {
        D_Plan doc = set(StandInHost.open(new D_Plan(), "Store", "New"), "WDE", date("01/06/2024"));
        StandInHost.type(doc, "LIND.CMP.COD", "C2");
        StandInHost.type(doc, "LIND.GRP.COD", "T9");
        assertEquals("", doc.ds("LIND").ds("CMP").de("NAM").getString(""));
        assertEquals("", doc.ds("LIND").ds("GRP").de("NAM").getString(""));
    }
}
