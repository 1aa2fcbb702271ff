package un.asypca.mts;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;

class PcaTest
{
    @Test
    void mandatoryFieldsAndAuditDateInterval() throws Exception
    {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        D_Pca doc = StandInHost.open(new D_Pca(), "Create", "New");
        for (String path : new String[] {"CMP.COD", "PLA.YEA", "PLA.REF", "CMP.CPE", "ADT.COD", "TPA.FRO", "TPA.TO", "TPA.STA", "TPA.DAY"})
            assertEquals(List.of("Mandatory field"), StandInHost.type(doc, path, ""), path);

        assertTrue(StandInHost.type(doc, "TPA.FRO", f.parse("10/05/2027")).isEmpty());
        assertEquals(List.of("Audit to date is before audit from date"), StandInHost.type(doc, "TPA.TO", f.parse("01/05/2027")));
        assertTrue(StandInHost.type(doc, "TPA.TO", f.parse("20/05/2027")).isEmpty());
    }
}
