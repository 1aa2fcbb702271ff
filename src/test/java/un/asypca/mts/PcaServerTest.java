package un.asypca.mts;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;

class PcaServerTest
{
    @BeforeEach
    void clear()
    {
        stored.clear();
        HTStore.clear();
        HTStore.put("AUDIT_TYPE", new Date(0), null, "AUD_COD", "DSK", "AUD_NAM", "Desk audit");
    }

    @Test
    void pcaRecordsAreStoredAndFoundByPlanAndCompany()
    {
        for (String cmp : new String[] {"C2", "C1"})
        {
            D_Pca d = open(new D_Pca(), "Create", "New");
            assertFalse(store(d, "Stored").isEmpty());
            Object[] input = {"PLA.YEA", "2025", "PLA.REF", "PR-" + cmp, "CMP.COD", cmp, "CMP.CPE", "Mr " + cmp, "ADT.COD", "DSK",
                "TPA.FRO", new Date(1000), "TPA.TO", new Date(2000), "TPA.STA", "Open", "TPA.DAY", "10"};
            for (int i = 0; i < input.length; i += 2)
                type(d, (String) input[i], input[i + 1]);
            assertEquals(List.of(), store(d, cmp.equals("C1") ? "Submitted" : "Stored"));
        }
        assertEquals(List.of("PR-C2", "PR-C1"), search(D_Pca.class, "PLA.YEA", "2025").stream().map(r -> r.get("PLA.REF")).toList());
        assertEquals("Submitted", search(D_Pca.class, "CMP.COD", "C1").get(0).get(STATUS));
        assertEquals(List.of(), search(D_Pca.class, "PLA.REF", "PR-C1", STATUS, "Stored"));

        D_Pca r = open(new D_Pca(), "View", "View", stored.get(1));
        assertEquals("Desk audit", field(r, "ADT.NAM").getString());
        assertEquals(new Date(2000), field(r, "TPA.TO").getContent());
    }
}
