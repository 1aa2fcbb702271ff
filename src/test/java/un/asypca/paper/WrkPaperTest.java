/*
 * Tests the audit working paper D_WrkPaper. The paper pulls in case file data by key, values items
 * in foreign currency, checks HS codes against the tariff table, sets the amount to be paid or
 * refunded on store, and looks up codes at the working date PTY.WDE. setUp resets the shared
 * fixtures, stores a case file with caseFile, and fills the office, exchange rate, currency and
 * tariff tables. paper opens a new paper on case file CF/7, types a declaration reference, and
 * adds an item through event 1026.
 */
package un.asypca.paper;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static so.kernel.StandInHost.*;
import static un.asypca.ServerData.*;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInServer;

class WrkPaperTest
{
    /**
     * Ten days after today, for table rows that are not yet valid at today's working date.
     */
    static final Date LATER = new Date(HTStore.day(new Date()).getTime() + 10 * 86_400_000L);
    /**
     * Path prefixes for item 1's new HS code parts and its invoice values.
     */
    static final String HSC = "ITM.1.NEW.TAR.HSC.", INV = "ITM.1.NEW.VIT.INV.";

    @BeforeEach
    void setUp()
    {
        reset();
        caseFile();
        HTStore.put("UN_CUO_TAB", null, null, "CUO_COD", "CUO1", "CUO_NAM", "Main office");
        // USD has rate 1250 for a reference of 100 units, which the valuation below divides by.
        HTStore.put("UN_RAT_TAB", null, null, "CUR_COD", "USD", "RAT_EXC", 1250.0, "CUR_REF", 100.0);
        HTStore.put("UN_CUR_TAB", null, null, "CUR_COD", "USD", "CUR_DSC", "US dollar");
        HTStore.put("UN_TAR_TAB", null, null, "HS6_COD", "847130", "TAR_PR1", "00", "TAR_PR2", "01", "TAR_DSC", "Laptops",
            "UOM_COD1", "U", "UOM_COD2", "KG", "UOM_COD3", "");
    }

    /** A new paper on case file CF/7, its declaration reference typed, with one item. */
    static D_WrkPaper paper()
    {
        D_WrkPaper doc = open(new D_WrkPaper(), "Store", "New");
        assertEquals(List.of(), typeAll(doc, "IDE.YEA", YEAR, "CMP.COD", "C1", "CSE.IDE.YEA", YEAR, "CSE.IDE.SER", "CF", "CSE.IDE.NBR", "7",
            "TMP.SAD.CUO.COD", "CUO1", "TMP.SAD.REG.SER", "I", "TMP.SAD.REG.NBR", "12", "TMP.SAD.REG.YER", YEAR));
        assertEquals(List.of(), event(doc, 1026, null));
        return doc;
    }

    @Test
    void newPaperTakesTheUserAndTheCaseData()
    {
        D_WrkPaper doc = open(new D_WrkPaper(), "Store", "New");
        assertEquals("John Doe jdoe John Doe jdoe",
            text(doc, "TMP.ACT.NAM", "TMP.ACT.USR", "ADT.TMC.AUD.AAU.NAM", "ADT.TMC.AUD.AAU.USR"));
        assertFalse(field(doc, "ADT.TMC.AUD.AAU.USR").isEnabled());
        // Case number 8 has no stored file, so it is refused and nothing is copied. Number 7 fills
        // the company contact, case date, audit data and team, and locks the case number.
        assertEquals(List.of("A Case file for this company doesn't exist."),
            typeAll(doc, "IDE.YEA", YEAR, "CMP.COD", "C1", "CSE.IDE.YEA", YEAR, "CSE.IDE.SER", "CF", "CSE.IDE.NBR", "8"));
        assertEquals("", text(doc, "ADT.TMC.COD"));
        assertEquals(List.of(), type(doc, "CSE.IDE.NBR", "7"));
        assertEquals("c1@acme 123 03/01/2024 AT1 U1 01/03/2024 31/05/2024 13 T1", text(doc, "CMP.EML", "CMP.TEL",
            "CSE.IDE.DAT", "ADT.TYP.COD", "ADT.UNT.COD", "ADT.DAT.BEG", "ADT.DAT.END", "ADT.DAT.WKS", "ADT.TMC.COD"));
        assertFalse(field(doc, "CSE.IDE.NBR").isEnabled());
    }

    @Test
    void itemValuationFollowsCurrencyAndAmountAndChecksDeductions()
    {
        // A fixed clock makes the item's working date ITM.1.WDE predictable: 04/03/2031.
        StandInServer.clock = Clock.fixed(Instant.parse("2031-03-04T12:00:00Z"), ZoneId.systemDefault());
        D_WrkPaper doc = paper();
        assertEquals("04/03/2031 false", text(doc, "ITM.1.WDE", "ITM.1.QRY.IND"));
        assertTrue(type(doc, INV + "CUR.COD", "XXX").contains("Currency exchange rate not found"));
        // Trace: 80 USD at rate 1250 per reference 100 gives 80 × 1250 / 100 = 1000 in national
        // currency, copied to CIF and to the statistical value; a typed rate of 1300 gives 80 ×
        // 1300 / 100 = 1040.
        assertEquals(List.of(), typeAll(doc, INV + "CUR.COD", "USD", INV + "AMT.FCX", 80));
        assertEquals("US dollar 1250 100 1000 1000 1000", text(doc, INV + "CUR.NAM", INV + "CUR.RAT", INV + "CUR.REF",
            INV + "AMT.NMU", "ITM.1.NEW.VIT.CIF", "ITM.1.NEW.VIT.STV"));
        type(doc, INV + "CUR.RAT", 1300);
        assertEquals("1040 1040", text(doc, INV + "AMT.NMU", "ITM.1.NEW.VIT.CIF"));
        String deductions = "Item invoice amount must be greater than or equal to item deductions amount";
        type(doc, "ITM.1.NEW.VIT.DED.CUR.COD", "USD");
        // Deductions use the table rate: 100 USD gives 1250, above the 1040 invoice, and is
        // refused; 80 USD gives 1000 and is accepted, which leaves a CIF of 1040 - 1000 = 40 after
        // store.
        assertEquals(List.of(deductions), type(doc, "ITM.1.NEW.VIT.DED.AMT.FCX", 100));
        assertEquals(List.of(), type(doc, "ITM.1.NEW.VIT.DED.AMT.FCX", 80));
        // A second item, added by the same event, checks the same rule on national amounts in its
        // CUR block: deductions of 150 against an invoice of 100 are refused.
        event(doc, 1026, null);
        type(doc, "ITM.2.CUR.VIT.INV.AMT.NMU", 100);
        assertEquals(List.of(deductions), type(doc, "ITM.2.CUR.VIT.DED.AMT.NMU", 150));
        assertEquals(List.of(), StandInServer.store(doc, "Stored"));
        assertEquals("1040 1000 40", text(doc, INV + "AMT.NMU", "ITM.1.NEW.VIT.DED.AMT.NMU", "ITM.1.NEW.VIT.CIF"));
    }

    @Test
    void typedHsCodeTakesDescriptionAndUnitsFromTheTariff()
    {
        D_WrkPaper doc = paper();
        // An eight-digit code that matches the tariff line fills the description and the
        // supplementary units and locks them; a seven-digit code or an unmatched code is refused.
        assertEquals(List.of(), type(doc, HSC + "NB1", "84713000"));
        assertEquals("Laptops U KG", text(doc, "ITM.1.NEW.GDS.DSC", "ITM.1.NEW.TAR.SUP.1.COD", "ITM.1.NEW.TAR.SUP.2.COD"));
        assertFalse(field(doc, "ITM.1.NEW.GDS.DSC").isEnabled() || field(doc, "ITM.1.NEW.TAR.SUP.3.QTY").isEnabled());
        assertEquals(List.of("HS code incorrect"), type(doc, HSC + "NB1", "8471300"));
        assertEquals(List.of("HS code incorrect"), type(doc, HSC + "NB1", "84719900"));
        // With national precision set, NB2 must also match the line's second precision, 01, so the
        // same NB1 now asks for HS2 and 02 is refused. The finally block clears the property so
        // other tests see the default.
        System.setProperty("Client.tar.config.NP", "2"); // national precision: NB2 takes part
        try
        {
            assertEquals(List.of("HS code incorrect, HS2 mandatory"), type(doc, HSC + "NB1", "84713000"));
            assertEquals(List.of("HS code incorrect"), type(doc, HSC + "NB2", "02"));
            assertEquals(List.of(), type(doc, HSC + "NB2", "01"));
            assertEquals("Laptops", text(doc, "ITM.1.NEW.GDS.DSC"));
        }
        finally
        {
            System.clearProperty("Client.tar.config.NP");
        }
    }

    /** Runs in the build's second test run, with -Dun.remotetartabinvocation=true. */
    @Test
    void typedHsCodeGoesToTheServerWhenTheTariffIsRemote()
    {
        // Skipped unless REMOTE_TARTAB is true; the server's answer also sets the empty third
        // unit.
        assumeTrue(C_WrkPaper.REMOTE_TARTAB);
        D_WrkPaper doc = paper();
        assertEquals(List.of(), type(doc, HSC + "NB1", "84713000"));
        assertEquals("Laptops U KG ", text(doc, "ITM.1.NEW.GDS.DSC", "ITM.1.NEW.TAR.SUP.1.COD", "ITM.1.NEW.TAR.SUP.2.COD",
            "ITM.1.NEW.TAR.SUP.3.COD"));
        assertEquals(List.of("HS code incorrect"), type(doc, HSC + "NB1", "84719900"));
    }

    @Test
    void tariffFinderImportFillsCommodityCodeAndNb2()
    {
        // 090111 was valid only on the first day after the epoch, so the finder lists only 847130.
        // Choosing it sets NB1 to 84713000 and NB2 to 01 and leaves the TMP field empty.
        HTStore.put("UN_TAR_TAB", new Date(0), new Date(86400000L), "HS6_COD", "090111", "TAR_PR1", "00");
        D_WrkPaper doc = paper();
        List<Map<String, Object>> rows = openAttachedFinder(doc, HSC + "NB1");
        assertEquals(List.of("847130"), rows.stream().map(r -> r.get("HS6_COD")).toList());
        assertEquals(List.of(), chooseAttached(doc, HSC + "NB1", rows.get(0)));
        assertEquals("84713000 01", text(doc, HSC + "NB1", HSC + "NB2"));
        assertNull(field(doc, HSC + "TMP").getContent());
    }

    @Test
    void storeSetsTheAmountToBePaidOrRefundedAndPapersAreFoundByYearAndStatus()
    {
        D_WrkPaper doc = paper();
        // Trace: new tax 150 minus current tax 100 leaves 50 to be paid; with current tax raised
        // to 180, the 30 difference is to be refunded. TBP stays empty until store computes it.
        typeAll(doc, "ITM.1.NEW.TAX.AMT", "150", "ITM.1.CUR.TAX.AMT", "100");
        assertNull(field(doc, "ITM.1.FIN.AMT.TBP").getContent());
        assertEquals(List.of(), StandInServer.store(doc, "Stored"));
        D_WrkPaper r = open(new D_WrkPaper(), "View", "Review", StandInServer.stored(D_WrkPaper.class).get(0));
        assertTrue(text(r, "ITM.1.AST.SIT").startsWith("to be paid:"));
        assertEquals("50.00 Stored", text(r, "ITM.1.FIN.AMT.TBP", "IDE.STA"));
        assertFalse(field(r, "CMP.COD").isEnabled() || field(r, "CSE.IDE.YEA").isEnabled());
        type(r, "ITM.1.CUR.TAX.AMT", "180");
        assertEquals(List.of(), StandInServer.store(r, "Submitted"));
        assertTrue(text(r, "ITM.1.AST.SIT").startsWith("to be refunded:"));
        assertEquals("30.00", text(r, "ITM.1.FIN.AMT.TBP"));

        D_WrkPaper old = paper();
        // With the second paper moved to last year, search with no criteria finds only this year's
        // paper, now Submitted; a null year finds both for C1, and Stored matches only the old
        // one.
        type(old, "IDE.YEA", Integer.parseInt(YEAR) - 1);
        store(old, "Stored");
        assertEquals(List.of("Submitted"), StandInServer.search(D_WrkPaper.class).stream().map(m -> m.get("IDE.STA")).toList());
        assertEquals(2, StandInServer.search(D_WrkPaper.class, "IDE.YEA", null, "CMP.COD", "C1").size());
        assertEquals(1, StandInServer.search(D_WrkPaper.class, "IDE.YEA", null, StandInServer.STATUS, "Stored").size());
    }

    @Test
    void lookupsAtTheWorkingDate()
    {
        D_WrkPaper doc = paper();
        HTStore.put("UN_CUO_TAB", LATER, null, "CUO_COD", "CUO01", "CUO_NAM", "Port office");
        HTStore.put("UN_PKG_TAB", LATER, null, "PKG_COD", "CT", "PKG_DSC", "Carton");
        HTStore.put("UN_UOM_TAB", LATER, null, "UOM_COD", "U", "UOM_DSC", "Units");
        HTStore.put("UN_CP4_TAB", LATER, null, "CP4_COD", "4000");
        HTStore.put("UN_CP4_CP3", LATER, null, "CP4_COD", "4000", "CP3_COD", "000");
        HTStore.put("UN_TAX_TAB", LATER, null, "TAX_COD", "VAT", "TAX_DSC", "Value added tax");
        String[][] lookups = { // code field, code, table (null: no error when unknown), target field, value found
            {"TMP.SAD.CUO.COD", "CUO01", "UN_CUO_TAB", "TMP.SAD.CUO.NAM", "Port office"},
            {"ITM.1.CUO.COD", "CUO01", "UN_CUO_TAB", "ITM.1.CUO.NAM", "Port office"},
            {"ITM.1.NEW.PCK.TYP.COD", "CT", "UN_PKG_TAB", "ITM.1.NEW.PCK.TYP.NAM", "Carton"},
            {"ITM.1.CUR.PCK.TYP.NAM", "Carton", "UN_PKG_TAB", "ITM.1.CUR.PCK.TYP.COD", "CT"},
            {"ITM.1.NEW.TAR.SUP.1.COD", "U", "UN_UOM_TAB", "ITM.1.NEW.TAR.SUP.1.NAM", "Units"},
            {"ITM.1.NEW.TAR.PRC.EXT", "4000", "UN_CP4_TAB", "ITM.1.NEW.TAR.PRC.EXT", "4000"},
            {"ITM.1.NEW.TAR.PRC.NAT", "000", "UN_CP4_CP3", "ITM.1.NEW.TAR.PRC.NAT", "000"},
            {"AST.ITX.1.COD", "VAT", null, "AST.ITX.1.DSC", "Value added tax"}};
        for (String[] l : lookups)
        {
            // Each code is typed first at today's working date, when the row from LATER is unknown
            // and the target stays empty, then at LATER, when it is found; CUR.PCK.TYP.NAM looks
            // the code up from the name. When code and target are the same field, only the error
            // is checked before the date change.
            type(doc, "PTY.WDE", new Date());
            List<String> errors = type(doc, l[0], l[1]);
            if (l[2] != null)
                assertEquals(List.of("Unknown code in " + l[2] + ": " + l[1]), errors, l[0]);
            assertNull(l[0].equals(l[3]) ? null : field(doc, l[3]).getContent(), l[0]);
            type(doc, "PTY.WDE", LATER);
            assertTrue(type(doc, l[0], l[1]).isEmpty(), l[0]);
            assertEquals(l[4], text(doc, l[3]), l[0]);
        }
    }
}
