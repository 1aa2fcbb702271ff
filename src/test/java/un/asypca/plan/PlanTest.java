package un.asypca.plan;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;

class PlanTest
{
    @Test
    void workingDateGivesYearAndStartPlusWeeksGivesEnd() throws Exception
    {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        D_Plan doc = StandInHost.open(new D_Plan(), "Create", "New");
        StandInHost.type(doc, "WDE", f.parse("15/03/2027"));
        assertEquals("2027", doc.ds("PLA").de("YEA").getString(""));
        assertEquals(List.of("Mandatory field"), StandInHost.type(doc, "PLA.REF", ""));

        StandInHost.type(doc, "LIND.DAT.STA", "01/04/2027");
        assertTrue(StandInHost.type(doc, "LIND.DAT.WKS", "3").isEmpty());
        assertEquals("22/04/2027", doc.ds("LIND").ds("DAT").de("END").getString(""));
        assertEquals(List.of("Number of weeks should be more than 0"), StandInHost.type(doc, "LIND.DAT.WKS", "0"));
        assertEquals("22/04/2027", doc.ds("LIND").ds("DAT").de("END").getString(""));
    }
}
