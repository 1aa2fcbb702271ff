package un.asypca;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import so.hte.HTStore;
import so.kernel.StandInHost;
import so.kernel.StandInServer;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import un.asypca.annualplan.D_AnnualPlan;
import un.asypca.auditors.D_Auditors;
import un.asypca.casefile.D_Case;
import un.asypca.teams.D_Teams;

/** What the server holds for the middle-event tests: a session, reference rows, stored teams, auditors, plans, case files. */
public class ServerData
{
    public static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /** A clean server: user jdoe (John Doe) with offices CUO1, CUO2; audit type AT1 and unit U1; team T1 with lead "lead", auditors a1 (Active), a2 (Suspended), supervisor "sup"; annual plan A/1 holding company C1 for T1. */
    public static void reset()
    {
        // Empties what earlier tests left behind and puts back the system clock, since callers may
        // have offset it.
        StandInServer.stored.clear();
        StandInServer.declarations.clear();
        StandInServer.clock = Clock.systemDefaultZone();
        HTStore.clear();
        StandInServer.logIn("jdoe", "John Doe", "CUO1", "CUO2");
        // Null bounds: these rows have no valid-from and no valid-to date.
        HTStore.put("AUDIT_TYPE", null, null, "AUD_COD", "AT1", "AUD_NAM", "Full audit");
        HTStore.put("UNIT_REFERENCE", null, null, "UNT_COD", "U1", "UNT_NAM", "Unit one");
        team("T1", "Team one");
        auditor("T1", "lead", "Lea Lead", "Active", true, false);
        auditor("T1", "a1", "Ann One", "Active", false, false);
        auditor("T1", "a2", "Al Two", "Suspended", false, false);
        auditor("T1", "sup", "Sue Sup", "Active", false, true);
        // Fields are put with set, not typed, so no rules run for them. The item row is written
        // directly, not through ACT_ITM_NEW.
        D_AnnualPlan plan = StandInHost.open(new D_AnnualPlan(), "Store", "New");
        set(plan, "IDE.SER", "A", "IDE.NBR", "1", "IDE.DAT", date("02/01/2024"), "IDE.REF", "Plan A1",
            "PLA.DAT.BEG", date("01/01/2024"), "PLA.DAT.END", date("31/12/2024"), "ITM.1.CMP.COD", "C1",
            "ITM.1.TMC.COD", "T1", "ITM.1.UNT", "U1", "ITM.1.PLA.DAT.BEG", date("01/03/2024"),
            "ITM.1.PLA.DAT.END", date("31/05/2024"), "ITM.1.PLA.DAT.WKS", "13");
        store(plan, "Approved");
    }

    public static void team(String code, String description)
    {
        store(set(StandInHost.open(new D_Teams(), "Create", "New"), "COD", code, "DSC", description), "Validated");
    }

    public static StandInServer.Stored auditor(String team, String code, String name, String status, boolean lead, boolean sup)
    {
        // STA goes in directly as the given status, and the store uses that same status.
        return store(set(StandInHost.open(new D_Auditors(), "Create", "New"), "TMC", team, "COD", code, "NAM", name,
            "TEL", "555-" + code, "EML", code + "@pca", "STA", status, "CHF", lead, "SUP", sup), status);
    }

    /** A case file (identified CF/7) for company C1 on annual plan A/1, as typed by the user. */
    public static StandInServer.Stored caseFile()
    {
        D_Case doc = StandInHost.open(new D_Case(), "Store", "New");
        // typeAll returns only the messages of the last field typed, ADT.TYP.COD. Plan A/1 and
        // audit type AT1 come from reset.
        assertEquals(List.of(), typeAll(doc, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "A", "PLA.IDE.NBR", "1", "CMP.COD", "C1",
            "IDE.SER", "CF", "IDE.NBR", "7", "IDE.DAT", date("03/01/2024"), "CMP.EML", "c1@acme", "CMP.TEL", "123",
            "ADT.TYP.COD", "AT1"));
        return store(doc, "Initiated");
    }

    /** The user types into fields: path, value, path, value... The errors of the last one. */
    public static List<String> typeAll(KDocument doc, Object... pathsAndValues)
    {
        List<String> errors = List.of();
        for (int i = 0; i < pathsAndValues.length; i += 2)
            errors = StandInHost.type(doc, (String) pathsAndValues[i], pathsAndValues[i + 1]);
        return errors;
    }

    /** Puts values into fields: path, value, path, value... */
    public static <D extends KDocument> D set(D doc, Object... pathsAndValues)
    {
        for (int i = 0; i < pathsAndValues.length; i += 2)
            StandInHost.field(doc, (String) pathsAndValues[i]).tryToSetContent(pathsAndValues[i + 1]);
        return doc;
    }

    public static StandInServer.Stored store(KDocument doc, String status)
    {
        assertEquals(List.of(), StandInServer.store(doc, status));
        // Set by the store asserted just above.
        return (StandInServer.Stored) doc.storedFrom;
    }

    /** The texts of the fields at the paths, separated by a space. */
    public static String text(DataSet doc, String... paths)
    {
        StringBuilder out = new StringBuilder();
        for (String path : paths)
            out.append(out.length() == 0 ? "" : " ").append(StandInHost.field(doc, path).getString(""));
        return out.toString();
    }

    public static Date date(String text)
    {
        try
        {
            // Parsing is lenient by default, so an out-of-range day or month rolls over instead of
            // failing.
            return new SimpleDateFormat("dd/MM/yyyy").parse(text);
        }
        catch (ParseException e)
        {
            // An unparseable text becomes an unchecked exception carrying that text.
            throw new IllegalArgumentException(text);
        }
    }
}
