package un.asypca.ht;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.field;
import static so.kernel.StandInHost.type;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.StandInHost;
import so.kernel.StandInServer;
import so.kernel.core.KDocument;
import un.asypca.annualplan.D_AnnualPlan;
import un.asypca.auditors.D_Auditors;
import un.asypca.casefile.D_Case;
import un.asypca.ht.category.D_Cat;
import un.asypca.ht.priority.D_Prt;
import un.asypca.ht.schedule.D_Sch;
import un.asypca.ht.type.D_AuditType;
import un.asypca.ht.unit.D_Unit;
import un.asypca.mts.D_Pca;
import un.asypca.paper.D_WrkPaper;
import un.asyref.core.D_AWHTE;

class ReferenceTablesTest
{
    static final long DAY = 86_400_000L;
    static final Date TODAY = HTStore.day(new Date()), LATER = new Date(TODAY.getTime() + 10 * DAY);

    @BeforeEach
    void clear()
    {
        HTStore.clear();
        StandInServer.stored.clear();
    }

    @Test
    void rowsSavedThroughTheEditorsAreWhatTheDocumentsFind()
    {
        D_AWHTE[] editors = {new D_AuditType(), new D_Unit(), new D_Cat(), new D_Prt(), new D_Sch()};
        for (D_AWHTE e : editors)
            assertTrue(StandInHost.open(e).save(TODAY, null, "K1", e.tableName + " one").isEmpty());
        assertEquals("K1", HTStore.rows("SCHEDULE_REFERENCE").get(0).get("SCH_COD"));
        D_WrkPaper paper = StandInHost.open(new D_WrkPaper(), "Create", "New");
        for (String f : new String[] {"ADT.TYP", "ADT.UNT", "ADT.CAT", "ADT.PRT"})
            assertTrue(type(paper, f + ".COD", "K1").isEmpty(), f);
        assertEquals("AUDIT_TYPE one", field(paper, "ADT.TYP.DSC").getString(""));
        assertEquals("UNIT_REFERENCE one", field(paper, "ADT.UNT.NAM").getString(""));
        assertEquals("AUDIT_CATEGORY one", field(paper, "ADT.CAT.DSC").getString(""));
        assertEquals("AUDIT_PRIORITY one", field(paper, "ADT.PRT.DSC").getString(""));
        D_Case cse = StandInHost.open(new D_Case(), "Create", "New");
        type(cse, "TMP.SCH.COD", "K1");
        assertEquals("SCHEDULE_REFERENCE one", field(cse, "TMP.SCH.DSC").getString(""));
    }

    @Test
    void restrictions()
    {
        D_AWHTE unit = StandInHost.open(new D_Unit());
        assertEquals(List.of("Validity may not start in the past"), unit.save(new Date(TODAY.getTime() - DAY), null, "U1", "Past"));
        assertEquals(List.of("Validity may not end before it starts"), unit.save(LATER, TODAY, "U1", "Backwards"));
        assertTrue(HTStore.rows("UNIT_REFERENCE").isEmpty());
        assertTrue(unit.save(null, LATER, "U1", "Unit one").isEmpty());
        assertEquals(TODAY, HTStore.rows("UNIT_REFERENCE").get(0).from);
    }

    @Test
    void lookupsReadTheTablesAtTheWorkingDate()
    {
        HTStore.put("AUDIT_TYPE", LATER, null, "AUD_COD", "T1", "AUD_NAM", "Full audit");
        HTStore.put("UNIT_REFERENCE", LATER, null, "UNT_COD", "U1", "UNT_NAM", "Unit one");
        HTStore.put("SCHEDULE_REFERENCE", LATER, null, "SCH_COD", "S1", "SCH_NAM", "Weekly");
        HTStore.put("UN_SHD_TAB", LATER, null, "SHD_COD", "L1");
        HTStore.put("UN_TAX_TAB", LATER, null, "TAX_COD", "VAT", "TAX_DSC", "Value added tax");
        Object[][] lookups = { // document, code field, code, table (null: no error when unknown), target field, value found
            {new D_AnnualPlan(), "TMP.TYP.COD", "T1", "AUDIT_TYPE", "TMP.TYP.DSC", "Full audit"},
            {new D_AnnualPlan(), "TMP.UNT.COD", "U1", "UNIT_REFERENCE", "TMP.UNT.NAM", "Unit one"},
            {new D_Pca(), "ADT.COD", "T1", "AUDIT_TYPE", "ADT.NAM", "Full audit"},
            {new D_Pca(), "UNT.COD", "U1", "UNIT_REFERENCE", "UNT.NAM", "Unit one"},
            {new D_Case(), "ADT.TYP.COD", "T1", "AUDIT_TYPE", "ADT.TYP.DSC", "Full audit"},
            {new D_Case(), "ADT.UNT.COD", "U1", "UNIT_REFERENCE", "ADT.UNT.NAM", "Unit one"},
            {new D_Case(), "TMP.SCH.COD", "S1", "SCHEDULE_REFERENCE", "TMP.SCH.DSC", "Weekly"},
            {new D_Case(), "AST.ITX.1.COD", "VAT", null, "AST.ITX.1.DSC", "Value added tax"},
            {new D_Auditors(), "LOC", "L1", "UN_SHD_TAB", "LOC", "L1"}};
        for (Object[] l : lookups)
        {
            KDocument doc = StandInHost.open((KDocument) l[0], "Create", "New");
            String code = (String) l[1], target = (String) l[4];
            List<String> errors = type(doc, code, l[2]);
            if (l[3] != null)
                assertEquals(List.of("Unknown code in " + l[3] + ": " + l[2]), errors, code);
            assertNull(code.equals(target) ? null : field(doc, target).getContent(), code);
            type(doc, "WDE", LATER);
            assertTrue(type(doc, code, l[2]).isEmpty(), code);
            assertEquals(l[5], field(doc, target).getString(""), code);
            if (l[3] != null)
            {
                type(doc, code, "");
                assertNull(code.equals(target) ? null : field(doc, target).getContent(), code);
            }
        }
    }
}
