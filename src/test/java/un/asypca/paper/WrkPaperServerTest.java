package un.asypca.paper;

import static org.junit.jupiter.api.Assertions.*;
import static un.asypca.ServerData.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInHost;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

class WrkPaperServerTest
{
    @BeforeEach
    void setUp()
    {
        reset();
        caseFile();
    }

    private static List<String> typeCase(D_WrkPaper doc, String number)
    {
        for (String[] in : new String[][] {{"CMP.COD", "C1"}, {"CSE.IDE.YEA", YEAR}, {"CSE.IDE.SER", "CF"}})
            StandInHost.type(doc, in[0], in[1]);
        return StandInHost.type(doc, "CSE.IDE.NBR", number);
    }

    @Test
    void newPaperTakesTheUserAndTheCaseData()
    {
        D_WrkPaper doc = StandInHost.open(new D_WrkPaper(), "Store", "New");
        assertEquals("John Doe jdoe John Doe jdoe",
            text(doc, "TMP.ACT.NAM", "TMP.ACT.USR", "ADT.TMC.AUD.AAU.NAM", "ADT.TMC.AUD.AAU.USR"));
        assertFalse(StandInHost.field(doc, "ADT.TMC.AUD.AAU.USR").isEnabled());
        assertEquals(List.of(), typeCase(doc, "7"));
        assertEquals("c1@acme 123 03/01/2024 AT1 U1 01/03/2024 31/05/2024 13 T1 Team one", text(doc, "CMP.EML", "CMP.TEL",
            "CSE.IDE.DAT", "ADT.TYP.COD", "ADT.UNT.COD", "ADT.DAT.BEG", "ADT.DAT.END", "ADT.DAT.WKS", "ADT.TMC.COD", "ADT.TMC.DSC"));
        assertFalse(StandInHost.field(doc, "CSE.IDE.NBR").isEnabled());
    }

    @Test
    void unknownCaseFileIsReported()
    {
        D_WrkPaper doc = StandInHost.open(new D_WrkPaper(), "Store", "New");
        assertEquals(List.of("A Case file for this company doesn't exist."), typeCase(doc, "8"));
        assertEquals("", text(doc, "ADT.TMC.COD"));
        assertTrue(StandInHost.field(doc, "CSE.IDE.NBR").isEnabled());
    }

    @Test
    void remoteTariffCheckTakesDescriptionAndUnitsFromTheServer()
    {
        HTStore.put("UN_TAR_TAB", null, null, "HS6_COD", "010110", "TAR_PR1", "00", "TAR_DSC", "Live horses",
            "UOM_COD1", "NMB", "UOM_COD2", "KGM");
        D_WrkPaper doc = StandInHost.open(new D_WrkPaper(), "Store", "New");
        DataField nb1 = StandInHost.field(doc, "ITM.1.NEW.TAR.HSC.NB1");
        nb1.setString("01011000");
        R_ChkTar.sharedInstance().execute(new KernelEvent(KernelEventConstants.DATA_CHANGED, nb1, nb1, nb1));
        assertEquals(List.of(), doc.getErrorMessages());
        assertEquals("Live horses NMB KGM ", text(doc, "ITM.1.NEW.GDS.DSC", "ITM.1.NEW.TAR.SUP.1.COD",
            "ITM.1.NEW.TAR.SUP.2.COD", "ITM.1.NEW.TAR.SUP.3.COD"));
        assertFalse(StandInHost.field(doc, "ITM.1.NEW.TAR.SUP.3.QTY").isEnabled());
        nb1.setString("01019900");
        R_ChkTar.sharedInstance().execute(new KernelEvent(KernelEventConstants.DATA_CHANGED, nb1, nb1, nb1));
        assertEquals(List.of("HS code incorrect"), doc.getErrorMessages());
    }
}
