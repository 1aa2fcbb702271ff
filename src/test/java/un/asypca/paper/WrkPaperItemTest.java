package un.asypca.paper;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.field;
import static so.kernel.StandInHost.type;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInHost;
import so.kernel.StandInServer;

class WrkPaperItemTest
{
    static final Date LATER = new Date(HTStore.day(new Date()).getTime() + 10 * 86_400_000L);
    static final String HSC = "ITM.1.NEW.TAR.HSC.", INV = "ITM.1.NEW.VIT.INV.";

    D_WrkPaper doc;

    @BeforeEach
    void open() throws Exception
    {
        HTStore.clear();
        StandInServer.stored.clear();
        Field shared = R_ItmInvAmt.class.getDeclaredField("sharedInstance"); // it keeps the first item it was given
        shared.setAccessible(true);
        shared.set(null, null);
        HTStore.put("UN_RAT_TAB", null, null, "CUR_COD", "USD", "RAT_EXC", 1250.0, "CUR_REF", 100.0);
        HTStore.put("UN_CUR_TAB", null, null, "CUR_COD", "USD", "CUR_DSC", "US dollar");
        HTStore.put("UN_TAR_TAB", null, null, "HS6_COD", "847130", "TAR_PR1", "00", "TAR_PR2", "01", "TAR_DSC", "Laptops",
            "UOM_COD1", "U", "UOM_COD2", "KG", "UOM_COD3", "");
        doc = StandInHost.open(new D_WrkPaper(), "Create", "New");
        StandInHost.event(doc, 1026, null);
    }

    @Test
    void itemValuationAndTariff()
    {
        assertNotNull(field(doc, "ITM.1.WDE").getContent());
        assertEquals(false, field(doc, "ITM.1.QRY.IND").getContent());
        assertTrue(type(doc, INV + "CUR.COD", "USD").isEmpty());
        assertEquals("US dollar", field(doc, INV + "CUR.NAM").getString(""));
        assertEquals(1250.0, field(doc, INV + "CUR.RAT").getDouble(0));
        assertEquals(100.0, field(doc, INV + "CUR.REF").getDouble(0));
        type(doc, INV + "AMT.FCX", 80);
        assertEquals(1000.0, field(doc, INV + "AMT.NMU").getDouble(0));
        type(doc, INV + "CUR.RAT", 1300);
        assertEquals(1040.0, field(doc, INV + "AMT.NMU").getDouble(0));
        assertTrue(type(doc, "ITM.1.NEW.VIT.EFR.AMT.NMU", 60).isEmpty());
        assertEquals(60.0, field(doc, "ITM.1.NEW.VIT.CST").getDouble(0));
        assertEquals(1100.0, field(doc, "ITM.1.NEW.VIT.CIF").getDouble(0));
        assertEquals(1100.0, field(doc, "ITM.1.NEW.VIT.STV").getDouble(0));
        assertTrue(type(doc, HSC + "NB1", "84713000").isEmpty());
        assertEquals("Laptops", field(doc, "ITM.1.NEW.GDS.DSC").getString(""));
        assertFalse(field(doc, "ITM.1.NEW.GDS.DSC").isEnabled());
        assertEquals("U", field(doc, "ITM.1.NEW.TAR.SUP.1.COD").getString(""));
        assertEquals("KG", field(doc, "ITM.1.NEW.TAR.SUP.2.COD").getString(""));
        assertFalse(field(doc, "ITM.1.NEW.TAR.SUP.3.QTY").isEnabled());
    }

    @Test
    void itemErrors()
    {
        assertTrue(type(doc, INV + "CUR.COD", "XXX").contains("Currency exchange rate not found"));
        String deductions = "Item invoice amount must be greater than or equal to item deductions amount";
        type(doc, "ITM.1.CUR.VIT.INV.AMT.NMU", 100);
        assertEquals(List.of(deductions), type(doc, "ITM.1.CUR.VIT.DED.AMT.NMU", 150));
        assertTrue(type(doc, "ITM.1.CUR.VIT.DED.AMT.NMU", 100).isEmpty());
        assertEquals(List.of("HS code incorrect"), type(doc, HSC + "NB1", "8471300"));
        assertEquals(List.of("HS code incorrect"), type(doc, HSC + "NB1", "84719900"));
        assertNull(field(doc, "ITM.1.NEW.GDS.DSC").getContent());
        System.setProperty("Client.tar.config.NP", "2"); // national precision: NB2 takes part
        try
        {
            assertEquals(List.of("HS code incorrect, HS2 mandatory"), type(doc, HSC + "NB1", "84713000"));
            assertEquals(List.of("HS code incorrect"), type(doc, HSC + "NB2", "02"));
            assertTrue(type(doc, HSC + "NB2", "01").isEmpty());
            assertEquals("Laptops", field(doc, "ITM.1.NEW.GDS.DSC").getString(""));
        }
        finally
        {
            System.clearProperty("Client.tar.config.NP");
        }
    }

    @Test
    void lookupsAtTheWorkingDate()
    {
        HTStore.put("AUDIT_CATEGORY", LATER, null, "CAT_COD", "C1", "CAT_NAM", "Category one");
        HTStore.put("AUDIT_PRIORITY", LATER, null, "PRT_COD", "P1", "PRT_NAM", "High");
        HTStore.put("UN_CUO_TAB", LATER, null, "CUO_COD", "CUO01", "CUO_NAM", "Main office");
        HTStore.put("UN_PKG_TAB", LATER, null, "PKG_COD", "CT", "PKG_DSC", "Carton");
        HTStore.put("UN_UOM_TAB", LATER, null, "UOM_COD", "U", "UOM_DSC", "Units");
        HTStore.put("UN_CP4_TAB", LATER, null, "CP4_COD", "4000");
        HTStore.put("UN_CP4_CP3", LATER, null, "CP4_COD", "4000", "CP3_COD", "000");
        HTStore.put("UN_TAX_TAB", LATER, null, "TAX_COD", "VAT", "TAX_DSC", "Value added tax");
        String[][] lookups = { // code field, code, table (null: no error when unknown), target field, value found
            {"ADT.CAT.COD", "C1", "AUDIT_CATEGORY", "ADT.CAT.DSC", "Category one"},
            {"ADT.PRT.COD", "P1", "AUDIT_PRIORITY", "ADT.PRT.DSC", "High"},
            {"TMP.SAD.CUO.COD", "CUO01", "UN_CUO_TAB", "TMP.SAD.CUO.NAM", "Main office"},
            {"ITM.1.CUO.COD", "CUO01", "UN_CUO_TAB", "ITM.1.CUO.NAM", "Main office"},
            {"ITM.1.NEW.PCK.TYP.COD", "CT", "UN_PKG_TAB", "ITM.1.NEW.PCK.TYP.NAM", "Carton"},
            {"ITM.1.CUR.PCK.TYP.NAM", "Carton", "UN_PKG_TAB", "ITM.1.CUR.PCK.TYP.COD", "CT"},
            {"ITM.1.NEW.TAR.SUP.1.COD", "U", "UN_UOM_TAB", "ITM.1.NEW.TAR.SUP.1.NAM", "Units"},
            {"ITM.1.NEW.TAR.PRC.EXT", "4000", "UN_CP4_TAB", "ITM.1.NEW.TAR.PRC.EXT", "4000"},
            {"ITM.1.NEW.TAR.PRC.NAT", "000", "UN_CP4_CP3", "ITM.1.NEW.TAR.PRC.NAT", "000"},
            {"AST.ITX.1.COD", "VAT", null, "AST.ITX.1.DSC", "Value added tax"}};
        for (String[] l : lookups)
        {
            type(doc, "PTY.WDE", new Date());
            List<String> errors = type(doc, l[0], l[1]);
            if (l[2] != null)
                assertEquals(List.of("Unknown code in " + l[2] + ": " + l[1]), errors, l[0]);
            assertNull(l[0].equals(l[3]) ? null : field(doc, l[3]).getContent(), l[0]);
            type(doc, "PTY.WDE", LATER);
            assertTrue(type(doc, l[0], l[1]).isEmpty(), l[0]);
            assertEquals(l[4], field(doc, l[3]).getString(""), l[0]);
        }
    }
}
