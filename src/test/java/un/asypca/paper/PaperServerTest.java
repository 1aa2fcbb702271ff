package un.asypca.paper;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static so.kernel.StandInServer.*;

import java.time.Year;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.core.FindItemStructure;

class PaperServerTest
{
    static final int YEAR = Year.now().getValue();

    @BeforeEach
    void clear()
    {
        stored.clear();
        HTStore.clear();
    }

    /** A working paper typed in under Modify (its case file keys disabled, so R_GetCaseData leaves the store alone). */
    static D_WrkPaper paper(int year, String date, String company, String newTax, String curTax)
    {
        D_WrkPaper d = open(new D_WrkPaper(), "Modify", "Modify");
        Object[] input = {"IDE.YEA", year, "IDE.DAT", date, "CMP.COD", company, "CSE.IDE.YEA", 2026, "CSE.IDE.SER", "C",
            "CSE.IDE.NBR", "1", "CSE.IDE.DAT", "01/01/2026"};
        for (int i = 0; i < input.length; i += 2)
            type(d, (String) input[i], input[i + 1]);
        event(d, 1026, null);
        type(d, "ITM.1.NEW.TAX.AMT", newTax);
        type(d, "ITM.1.CUR.TAX.AMT", curTax);
        return d;
    }

    @Test
    void tariffFinderImportFillsCommodityCodeAndNb2()
    {
        HTStore.put("UN_TAR_TAB", new Date(0), new Date(86400000L), "HS6_COD", "090111", "TAR_PR1", "00");
        HTStore.put("UN_TAR_TAB", new Date(0), null, "HS6_COD", "090121", "TAR_PR1", "10", "TAR_PR2", "05",
            "TAR_DSC", "Roasted coffee", "UOM_COD1", "");
        D_WrkPaper d = open(new D_WrkPaper(), "Create", "New");
        event(d, 1026, null);
        List<Map<String, Object>> rows = openAttachedFinder(d, "ITM.1.NEW.TAR.HSC.NB1");
        assertEquals(List.of("090121"), rows.stream().map(r -> r.get("HS6_COD")).toList());
        assertEquals(List.of(), chooseAttached(d, "ITM.1.NEW.TAR.HSC.NB1", rows.get(0)));
        assertEquals("09012110", field(d, "ITM.1.NEW.TAR.HSC.NB1").getString());
        assertEquals("05", field(d, "ITM.1.NEW.TAR.HSC.NB2").getString());
        assertNull(field(d, "ITM.1.NEW.TAR.HSC.TMP").getContent());
        assertEquals("Roasted coffee", field(d, "ITM.1.NEW.GDS.DSC").getString());
    }

    @Test
    void amountToBePaidOrRefundedIsSetOnTheServerAtStore()
    {
        D_WrkPaper d = paper(YEAR, "01/02/2026", "C1", "150", "100");
        assertNull(field(d, "ITM.1.FIN.AMT.TBP").getContent());
        assertEquals(List.of(), store(d, "Stored"));
        D_WrkPaper r = open(new D_WrkPaper(), "View", "Review", stored.get(0));
        assertTrue(field(r, "ITM.1.AST.SIT").getString().startsWith("to be paid:"));
        assertEquals(50.0, field(r, "ITM.1.FIN.AMT.TBP").getDouble(0));
        assertFalse(field(r, "CMP.COD").isEnabled() || field(r, "CSE.IDE.YEA").isEnabled());
        assertTrue(field(r, "IDE.DAT").getContent() instanceof Date);

        type(r, "ITM.1.CUR.TAX.AMT", "180");
        store(r, "Submitted");
        assertTrue(field(r, "ITM.1.AST.SIT").getString().startsWith("to be refunded:"));
        assertEquals(30.0, field(r, "ITM.1.FIN.AMT.TBP").getDouble(0));
    }

    @Test
    void papersAreFoundByYearDefaultingToThisYearCompanyAndDate()
    {
        store(paper(YEAR, "03/02/2026", "C2", "1", "1"), "Stored");
        store(paper(YEAR, "01/02/2026", "C1", "1", "1"), "Approved");
        store(paper(YEAR - 1, "01/02/2025", "C1", "1", "1"), "Stored");
        List<Map<String, String>> found = search(D_WrkPaper.class);
        assertEquals(List.of("C1", "C2"), found.stream().map(r -> r.get("CMP.COD")).toList());
        assertEquals("01/01/2026", found.get(0).get("CSE.IDE.DAT"));
        assertEquals(2, search(D_WrkPaper.class, "IDE.YEA", null, "CMP.COD", "C1").size());
        assertEquals(List.of("01/02/2025"), search(D_WrkPaper.class, "IDE.YEA", null,
            "IDE.DAT", new FindItemStructure("31/12/2025", 1)).stream().map(r -> r.get("IDE.DAT")).toList());
        assertEquals(List.of("C2"), search(D_WrkPaper.class, STATUS, "Stored").stream().map(r -> r.get("CMP.COD")).toList());
    }
}
