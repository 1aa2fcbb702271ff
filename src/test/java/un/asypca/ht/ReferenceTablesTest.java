/*
 * Checks that rows saved through the reference table editors (D_AWHTE subclasses) are the rows
 * that documents look up at the date in each document's working date field. Each test starts with
 * empty HTStore and stored lists. TODAY is today's date from HTStore.day and LATER is ten days on,
 * so a row saved from LATER is unknown at today's date and found once the working date moves to
 * LATER.
 */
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
    void rowsSavedThroughTheEditorsAreWhatTheDocumentsFindAtTheirDate()
    {
        // Each editor saves key K1 from LATER with no end date and its own table name as the
        // description, so each lookup can show which table answered.
        for (D_AWHTE e : new D_AWHTE[] {new D_AuditType(), new D_Unit(), new D_Cat(), new D_Prt(), new D_Sch()})
            assertEquals(List.of(), StandInHost.open(e).save(LATER, null, "K1", e.tableName));
        Object[][] lookups = { // document, operation class, its date field, then code field, table, field found
            {new D_AnnualPlan(), "Retrieve", "WDE", "TMP.TYP.COD", "AUDIT_TYPE", "TMP.TYP.DSC", "TMP.UNT.COD", "UNIT_REFERENCE", "TMP.UNT.NAM"},
            {new D_Pca(), "New", "WDE", "ADT.COD", "AUDIT_TYPE", "ADT.NAM", "UNT.COD", "UNIT_REFERENCE", "UNT.NAM"},
            {new D_Case(), "New", "WDE", "ADT.TYP.COD", "AUDIT_TYPE", "ADT.TYP.DSC", "ADT.UNT.COD", "UNIT_REFERENCE", "ADT.UNT.NAM",
                "TMP.SCH.COD", "SCHEDULE_REFERENCE", "TMP.SCH.DSC"},
            {new D_WrkPaper(), "New", "PTY.WDE", "ADT.TYP.COD", "AUDIT_TYPE", "ADT.TYP.DSC", "ADT.UNT.COD", "UNIT_REFERENCE",
                "ADT.UNT.NAM", "ADT.CAT.COD", "AUDIT_CATEGORY", "ADT.CAT.DSC", "ADT.PRT.COD", "AUDIT_PRIORITY", "ADT.PRT.DSC"}};
        for (Object[] l : lookups)
        {
            KDocument doc = StandInHost.open((KDocument) l[0], "Create", (String) l[1]);
            // Code fields sit in triplets from index 3 on. Before the date change each code is
            // refused with its table named; once the date field is set to LATER, the code is
            // accepted and its target field holds that table's name.
            for (int i = 3; i < l.length; i += 3)
                assertEquals(List.of("Unknown code in " + l[i + 1] + ": K1"), type(doc, (String) l[i], "K1"), (String) l[i]);
            type(doc, (String) l[2], LATER);
            for (int i = 3; i < l.length; i += 3)
            {
                assertEquals(List.of(), type(doc, (String) l[i], "K1"), (String) l[i]);
                assertEquals(l[i + 1], field(doc, (String) l[i + 2]).getString(), (String) l[i]);
            }
        }
    }

    @Test
    void aKeySavedAgainFromALaterDateIsItsNewVersion()
    {
        D_AWHTE types = StandInHost.open(new D_AuditType());
        // DSK is saved from today as Desk audit and from tomorrow as Desk review; the paper finds
        // the first at today's working date and the second once PTY.WDE is two days on.
        types.save(TODAY, null, "DSK", "Desk audit");
        types.save(new Date(TODAY.getTime() + DAY), null, "DSK", "Desk review");
        D_WrkPaper doc = StandInHost.open(new D_WrkPaper(), "Create", "New");
        type(doc, "ADT.TYP.COD", "DSK");
        assertEquals("Desk audit", field(doc, "ADT.TYP.DSC").getString());
        type(doc, "PTY.WDE", new Date(TODAY.getTime() + 2 * DAY));
        type(doc, "ADT.TYP.COD", "DSK");
        assertEquals("Desk review", field(doc, "ADT.TYP.DSC").getString());
    }

    @Test
    void restrictions()
    {
        D_AWHTE unit = StandInHost.open(new D_Unit());
        // A start in the past and an end before the start are both refused, and nothing is
        // written; a null start is saved as TODAY.
        assertEquals(List.of("Validity may not start in the past"), unit.save(new Date(TODAY.getTime() - DAY), null, "U1", "Past"));
        assertEquals(List.of("Validity may not end before it starts"), unit.save(LATER, TODAY, "U1", "Backwards"));
        assertTrue(HTStore.rows("UNIT_REFERENCE").isEmpty());
        assertTrue(unit.save(null, LATER, "U1", "Unit one").isEmpty());
        assertEquals(TODAY, HTStore.rows("UNIT_REFERENCE").get(0).from);
    }
}
