package un.asypca.cashMgt;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.core.KNumberedSubDataSet;

class CashServerTest
{
    @BeforeEach
    void clear()
    {
        stored.clear();
        HTStore.clear();
        for (String cuo : new String[] {"CUO1", "CUO2"})
            HTStore.put("UN_CUO_TAB", new Date(0), null, "CUO_COD", cuo, "CUO_NAM", "Office " + cuo);
        HTStore.put("UN_MOP_TAB", new Date(0), null, "MOP_COD", "CSH", "MOP_DSC", "Cash", "MOP_VAL", 1000.0, "MOP_BNK", "0");
        HTStore.put("UN_CMP_TAB", new Date(0), new Date(86400000L), "CMP_COD", "C0");
        HTStore.put("UN_CMP_TAB", new Date(0), null, "CMP_COD", "C1", "CMP_NAM", "One");
    }

    static List<String> receipt(String office, String date, String amount)
    {
        D_cashMgt d = open(new D_cashMgt(), "Create", "New");
        type(d, "IDE.COD", office);
        List<Map<String, Object>> companies = openAttachedFinder(d, "CMP.COD");
        assertEquals(List.of("C1"), companies.stream().map(r -> r.get("CMP_COD")).toList());
        chooseAttached(d, "CMP.COD", companies.get(0));
        type(d, "DAT", date);
        type(d, "MOP.1.AMT", amount);
        type(d, "MOP.1.COD", "CSH");
        return store(d, C_cashMgt.ST_PAID);
    }

    @Test
    void receiptsAreStoredFoundByOfficeAndReopenedWithTheirMeansOfPayment()
    {
        assertEquals(List.of(), receipt("CUO2", "01/02/2026", "70"));
        assertEquals(List.of(), receipt("CUO1", "03/02/2026", "100"));
        assertEquals(List.of(), receipt("CUO1", "02/02/2026", "40"));
        assertEquals(List.of("CUO1 02/02/2026 40", "CUO1 03/02/2026 100", "CUO2 01/02/2026 70"), search(D_cashMgt.class)
            .stream().map(r -> r.get("IDE.COD") + " " + r.get("DAT") + " " + r.get("AMT.TOT")).toList());
        assertEquals("C1", search(D_cashMgt.class, "IDE.COD", "CUO2").get(0).get("CMP.COD"));

        D_cashMgt v = open(new D_cashMgt(), "View", "View", stored.get(1));
        assertEquals(3, ((KNumberedSubDataSet) v.ds("MOP")).countDocuments());
        assertEquals("Cash", field(v, "MOP.1.NAM").getString());
        assertEquals(100.0, field(v, "MOP.1.AMT").getDouble(0));
        assertEquals("03/02/2026", field(v, "DAT").getString());
        assertFalse(field(v, "IDE.COD").isEnabled());
    }
}
