// The example run by the README (mvn -q compile exec:java): the host's part for every document of the module.
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import so.hte.HTStore;
import so.kernel.StandInHost;
import so.kernel.StandInServer;
import so.kernel.core.DataSet;
import so.kernel.core.HTVerifier;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import un.asypca.annualplan.C_AnnualPlan;
import un.asypca.annualplan.D_AnnualPlan;
import un.asypca.auditors.C_Auditors;
import un.asypca.auditors.D_Auditors;
import un.asypca.casefile.D_Case;
import un.asypca.cashMgt.C_cashMgt;
import un.asypca.cashMgt.D_cashMgt;
import un.asypca.ht.category.D_Cat;
import un.asypca.ht.priority.D_Prt;
import un.asypca.ht.schedule.D_Sch;
import un.asypca.ht.type.D_AuditType;
import un.asypca.ht.unit.D_Unit;
import un.asypca.mts.D_Pca;
import un.asypca.paper.D_WrkPaper;
import un.asypca.plan.D_Plan;
import un.asypca.serial.annualplan.D_AnnualSer;
import un.asypca.serial.casefile.D_CaseSer;
import un.asypca.serial.paper.D_PaperSer;
import un.asypca.sharedUtils.R_SetHardwareFingerprint;
import un.asypca.sharedUtils.ServerDate;
import un.asypca.teams.D_Teams;
import un.asyref.core.D_AWHTE;

/** Logs a user in, puts reference rows and declarations on the stand-in host, then works through every document of the module as a user would. */
public class Example
{
    /**
     * Bound during class initialisation, before main moves System.out to stderr, so OUT keeps the
     * original standard output and only what this run prints goes there.
     */
    static final PrintStream OUT = System.out;
    /**
     * Fixed once when the class loads, so every day(n) offset, every reference row put below and
     * every typed date share the same base, even if the run crosses midnight.
     */
    static final Date TODAY = HTStore.day(new Date());
    /**
     * Read from the default-zone calendar when the class loads; it is typed as text into year
     * fields and built into references such as "PCA-" + YEAR.
     */
    static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    public static void main(String[] args)
    {
        // Must stay the first statement, so that no module code prints before the redirection.
        System.setOut(System.err); // the module's own trace lines go to stderr, what came back to stdout
        // The offices CUO1 and CUO2 are the same codes that hostData puts into UN_CUO_TAB.
        StandInServer.logIn("jdoe", "John Doe", "CUO1", "CUO2");
        OUT.println("Logged in: " + StandInServer.loginName + " (" + StandInServer.fullName + "), offices "
            + String.join(", ", StandInServer.offices));
        // The order matters because each step reads what earlier ones stored. Reference rows and
        // teams come before auditors, which pick their team through a finder. The annual plan AP/1
        // comes before the case file that names it, and the case file CF/1 before the working
        // paper. The PCA plan PCA-YEAR comes before the PCA record. sharedUtilities runs last
        // because it shifts StandInServer.clock for the rest of the run.
        hostData();
        referenceTables();
        teams();
        auditors();
        annualPlan();
        caseFile();
        workingPaper();
        cashReceipt();
        pcaPlan();
        pcaRecord();
        serials();
        sharedUtilities();
    }

    /** The host's own reference rows (valid from today) and customs declaration items. */
    static void hostData()
    {
        String[][] companies = {{"C1", "Acme Imports", "555-0101"}, {"C2", "Baobab Trading", "555-0202"},
            {"C3", "Coastal Foods", "555-0303"}};
        for (String[] c : companies)
            put("UN_CMP_TAB", "CMP_COD", c[0], "CMP_NAM", c[1], "CMP_TEL", c[2], "CMP_EMA", c[0].toLowerCase() + "@example.org");
        // L1 and L2 are the only locations put here, so the auditors below use them and the L9
        // typed for the first auditor has no row.
        put("UN_SHD_TAB", "SHD_COD", "L1");
        put("UN_SHD_TAB", "SHD_COD", "L2");
        put("UN_CUO_TAB", "CUO_COD", "CUO1", "CUO_NAM", "Port office");
        put("UN_CUO_TAB", "CUO_COD", "CUO2", "CUO_NAM", "Airport office");
        put("UN_CUR_TAB", "CUR_COD", "USD", "CUR_DSC", "US dollar");
        put("UN_CUR_TAB", "CUR_COD", "EUR", "CUR_DSC", "Euro");
        put("UN_RAT_TAB", "CUR_COD", "USD", "RAT_EXC", 1250.0, "CUR_REF", 100.0);
        put("UN_RAT_TAB", "CUR_COD", "EUR", "RAT_EXC", 1400.0, "CUR_REF", 100.0);
        // The HS6 codes 847130 and 090121 are the first six digits of the declared codes 84713000
        // and 09012110; 090121 with TAR_PR1 "10" matches the HS1 and HS2 typed into the annual
        // plan.
        put("UN_TAR_TAB", "HS6_COD", "847130", "TAR_PR1", "00", "TAR_PR2", "00", "TAR_DSC", "Portable computers", "UOM_COD1", "U",
            "UOM_COD2", "KG");
        put("UN_TAR_TAB", "HS6_COD", "090121", "TAR_PR1", "10", "TAR_PR2", "00", "TAR_DSC", "Roasted coffee", "UOM_COD1", "KG");
        put("UN_UOM_TAB", "UOM_COD", "U", "UOM_DSC", "Units");
        put("UN_UOM_TAB", "UOM_COD", "KG", "UOM_DSC", "Kilogram");
        // CSH and CHQ are the two means of payment typed into the cash receipt; BK1, put just
        // below, is the bank given on its cheque line.
        put("UN_MOP_TAB", "MOP_COD", "CSH", "MOP_DSC", "Cash", "MOP_BNK", "0", "MOP_VAL", 1000.0);
        put("UN_MOP_TAB", "MOP_COD", "CHQ", "MOP_DSC", "Cheque", "MOP_BNK", "1", "MOP_VAL", 5000.0);
        put("UN_BNK_TAB", "BNK_COD", "BK1");
        put("UN_TAX_TAB", "TAX_COD", "VAT", "TAX_DSC", "Value added tax");
        // Five of the six declared items belong to C1, the company of the case file whose Retrieve
        // view shows import and export totals and rankings. I-103 belongs to C2, and I-050 lies
        // 200 days back.
        StandInServer.declare("I-101", false, "C1", day(-40), "84713000", "Portable computers", "CN", 12000, 1800, 40);
        StandInServer.declare("I-101", false, "C1", day(-40), "09012110", "Roasted coffee", "BR", 3000, 450, 500);
        StandInServer.declare("I-102", false, "C1", day(-20), "84713000", "Portable computers", "VN", 6000, 900, 20);
        StandInServer.declare("E-201", true, "C1", day(-10), "09012110", "Roasted coffee", "BR", 2000, 0, 200);
        StandInServer.declare("I-050", false, "C1", day(-200), "84713000", "Portable computers", "CN", 9000, 1350, 30);
        StandInServer.declare("I-103", false, "C2", day(-15), "09012110", "Roasted coffee", "BR", 5000, 750, 800);
    }

    static void referenceTables()
    {
        heading("Reference tables: rows saved through the table editors (read by the documents' lookups)");
        // Each row holds a table editor, a code and a description, passed on as the code and
        // description arguments of save.
        Object[][] rows = {{new D_AuditType(), "FUL", "Full audit"}, {new D_Unit(), "U1", "Risk analysis unit"},
            {new D_Cat(), "CA", "Category A"}, {new D_Prt(), "HI", "High priority"}, {new D_Sch(), "S1", "Visit the premises"}};
        for (Object[] r : rows)
        {
            // The cast is needed because the row is an Object array; every editor in it is used
            // through the D_AWHTE fields and save.
            D_AWHTE editor = StandInHost.open((D_AWHTE) r[0]);
            // A null second date leaves the row without an end; report prints "ok" when save
            // returns no messages.
            report(editor.tableName + " " + r[1] + " from today", editor.save(TODAY, null, r[1], r[2]));
            // After each save, lists all rows then held for that table with the date each is valid
            // from.
            for (HTVerifier.Row row : HTStore.rows(editor.tableName))
                OUT.println("    " + editor.tableName + " " + row.columns + " valid from " + date(row.from));
        }
        D_AWHTE unit = StandInHost.open(new D_Unit());
        // Two saves with unusual validity: one begins yesterday, and the other ends (day +5)
        // before it begins (day +10). report prints whatever save answers.
        report("UNIT_REFERENCE U2 from yesterday", unit.save(day(-1), null, "U2", "Past unit"));
        report("UNIT_REFERENCE U2 from day +10 to day +5", unit.save(day(10), day(5), "U2", "Backwards unit"));
    }

    static void teams()
    {
        heading("Teams (D_Teams, finder F_Teams)");
        String[][] teams = {{"T1", "Audit team one"}, {"T2", "Audit team two"}};
        for (String[] t : teams)
        {
            // A fresh document is opened for each team, so no typed value carries over from the
            // one before.
            D_Teams d = StandInHost.open(new D_Teams(), "Create", "New");
            // The reference comparison is true only on the first pass. The first team is stored
            // once while still empty, so the rule messages for missing fields are printed before
            // it is filled and stored again.
            if (t == teams[0])
            {
                show(d, "WDE", "DEL");
                store(d, "Validated");
            }
            typeAll(d, "COD", t[0], "DSC", t[1]);
            store(d, "Validated");
        }
        search(D_Teams.class, "COD", "T2");
        // Opens the first entry of the stored teams under Update and changes only its description;
        // the last search then lists every stored team.
        D_Teams u = StandInHost.open(new D_Teams(), "Update", "Update", StandInServer.stored(D_Teams.class).get(0));
        show(u, "COD", "DSC");
        typeAll(u, "DSC", "Audit team one (north)");
        store(u, "Validated");
        search(D_Teams.class);
    }

    static void auditors()
    {
        heading("Auditors (D_Auditors, Team attached finder, finder F_Auditors)");
        Object[][] auditors = { // team, code, name, location, lead, supervisor, activated
            {"T1", "lea", "Lea Lead", "L1", true, false, true}, {"T1", "ann", "Ann Field", "L1", false, false, true},
            {"T1", "sue", "Sue Senior", "L2", false, true, true}, {"T1", "sam", "Sam Trainee", "L2", false, false, false},
            {"T2", "tom", "Tom Lead", "L1", true, false, true}};
        for (Object[] a : auditors)
        {
            D_Auditors d = StandInHost.open(new D_Auditors(), "Create", "New");
            // For the first auditor only, before anything valid is typed: an empty name and a
            // location, L9, that has no row in UN_SHD_TAB, so their messages are printed.
            if (a == auditors[0])
            {
                show(d, "WDE", "DEL", "STA", "WRN", "SUP", "CHF");
                type(d, "NAM", "");
                type(d, "LOC", "L9");
            }
            // The team is chosen through the TMC attached finder by matching its COD column, as a
            // user would, not typed.
            pick(d, "TMC", "COD", a[0]);
            // a[4] and a[5] go into CHF and SUP; the telephone adds the code to a prefix, so lea
            // gets 555-1lea.
            typeAll(d, "COD", a[1], "NAM", a[2], "LOC", a[3], "TEL", "555-1" + a[1], "EML", a[1] + "@customs.example.org",
                "CHF", a[4], "SUP", a[5]);
            // Every auditor is stored as suspended first. Only those whose last column is true are
            // reopened from their stored entry under OP_ACTIVATE and stored again as active, so
            // sam stays suspended.
            store(d, C_Auditors.ST_SUSPENDED);
            if ((Boolean) a[6])
            {
                D_Auditors act = StandInHost.open(new D_Auditors(), C_Auditors.OP_ACTIVATE, "", (StandInServer.Stored) d.storedFrom);
                act.de("STA").setString(C_Auditors.ST_ACTIVE); // what the host's Activate operation does
                store(act, C_Auditors.ST_ACTIVE);
            }
        }
        // Reopens the fourth entry of the stored auditors under Update to show which fields that
        // operation leaves enabled.
        D_Auditors u = StandInHost.open(new D_Auditors(), "Update", "Update", StandInServer.stored(D_Auditors.class).get(3));
        show(u, "TMC", "COD", "NAM", "STA");
        search(D_Auditors.class);
        search(D_Auditors.class, "TMC", "T2");
    }

    static void annualPlan()
    {
        heading("Annual plan (D_AnnualPlan, items, Cmp and Team attached finders, finder F_AnnualPlan)");
        D_AnnualPlan d = StandInHost.open(new D_AnnualPlan(), "Store", "New");
        // Shown before anything is typed, to print the values and enabled state the document
        // starts with.
        show(d, "IDE.YEA", "WDE", "TMP.UNT.COD");
        // An empty reference and the unknown type XX print their rule messages; typeAll then sets
        // valid values, including FUL, which referenceTables saved.
        type(d, "IDE.REF", "");
        type(d, "TMP.TYP.COD", "XX");
        typeAll(d, "IDE.SER", "AP", "IDE.NBR", "1", "IDE.DAT", TODAY, "IDE.REF", "Audit plan " + YEAR, "PLA.DAT.BEG", day(-90),
            "PLA.DAT.END", day(90), "TMP.TYP.COD", "FUL", "HS1", "090121", "HS2", "10");
        show(d, "TMP.TYP.DSC", "BEN.HSC");
        String[][] items = {{"C1", "T1", "13"}, {"C2", "T2", "8"}, {"C3", "T1", "4"}}; // company, team, weeks
        for (String[] i : items)
        {
            // Each item is built in the TMP template first. The ACT_ITM_NEW event is then sent,
            // and the template is copied into the row numbered by the count read after the event,
            // e.g. ITM.1. for the first item.
            pick(d, "TMP.CMP.COD", "CMP_COD", i[0]);
            pick(d, "TMP.TMC.COD", "COD", i[1]);
            typeAll(d, "TMP.DAT.BEG", day(-60), "TMP.DAT.END", day(30), "TMP.DAT.WKS", i[2]);
            report("new item (ACT_ITM_NEW)", StandInHost.event(d, C_AnnualPlan.ACT_ITM_NEW, null));
            String row = "ITM." + count(d, "ITM") + ".";
            // Pairs of template suffix and row suffix: the template's TYP.COD lands in the row's
            // TYP, and DAT.BEG in PLA.DAT.BEG.
            copyLine(d, "TMP.", row, "CMP.COD", "CMP.COD", "TMC.COD", "TMC.COD", "TYP.COD", "TYP", "DAT.BEG", "PLA.DAT.BEG",
                "DAT.END", "PLA.DAT.END", "DAT.WKS", "PLA.DAT.WKS");
            show(d, row + "CMP.COD", row + "TMC.COD", row + "PLA.DAT.BEG", row + "PLA.DAT.END");
        }
        // ds returns the set in general form; the cast gives getDocument, and row 3 is the C3 item
        // passed as the event argument.
        KNumberedSubDataSet itm = (KNumberedSubDataSet) d.ds("ITM");
        report("delete item 3 (ACT_ITM_DEL)", StandInHost.event(d, C_AnnualPlan.ACT_ITM_DEL, itm.getDocument(3)));
        rows(d, "ITM", "CMP.COD", "TMC.COD", "TYP");
        store(d, "Stored");
        search(D_AnnualPlan.class);
        search(D_AnnualPlan.class, "ITM.CMP.COD", "C2");
        // Reopens the first stored plan under four operations; show marks the fields each one
        // disables. After the loop, d is the Retrieve copy that the following lines change and
        // store as Approved.
        for (String oc : new String[] {"Modify", "Review", "View", "Retrieve"})
        {
            OUT.println("  reopened under " + oc + ":");
            d = StandInHost.open(new D_AnnualPlan(), oc, oc, StandInServer.stored(D_AnnualPlan.class).get(0));
            show(d, "IDE.REF", "PLA.DAT.BEG", "TMP.UNT.COD");
        }
        // U9 has no row in UNIT_REFERENCE, so its message is printed before U1 is typed.
        type(d, "TMP.UNT.COD", "U9");
        typeAll(d, "TMP.UNT.COD", "U1");
        show(d, "TMP.UNT.NAM");
        // Copies the template unit code into every remaining row's UNT field, starting with row 1.
        for (int r = 1; r <= count(d, "ITM"); r++)
            copyLine(d, "TMP.", "ITM." + r + ".", "UNT.COD", "UNT");
        store(d, "Approved");
        rows(d, "ITM", "CMP.COD", "UNT");
    }

    static void caseFile()
    {
        heading("Case file (D_Case: plan data, auditors, company profile, finder F_Case)");
        D_Case d = StandInHost.open(new D_Case(), "Store", "New");
        show(d, "IDE.YEA", "WDE", "TMP.NAM", "TMP.USR", "TMP.ACT.NAM", "TMP.ACT.USR");
        // Year, serial and number name the plan AP/1 stored by annualPlan, whose data fills the
        // PLA fields shown below.
        typeAll(d, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "AP", "PLA.IDE.NBR", "1");
        // C3's item was deleted from that plan, so the first pick prints what the rules answer for
        // a company the plan no longer holds. C1, which it does hold, is then chosen.
        pick(d, "CMP.COD", "CMP_COD", "C3");
        pick(d, "CMP.COD", "CMP_COD", "C1");
        show(d, "PLA.IDE.DAT", "PLA.IDE.REF", "PLA.DAT.BEG", "PLA.DAT.END", "PLA.DAT.WKS", "ADT.TMC.COD", "ADT.UNT.COD");
        rows(d, "AUD", "COD", "NAM", "TEL", "CHF");
        // VAT and S1 are rows from UN_TAX_TAB and the schedule editor, so their descriptions can
        // be shown next.
        typeAll(d, "IDE.SER", "CF", "IDE.NBR", "1", "IDE.DAT", TODAY, "CMP.EML", "audit@acme.example.org", "CMP.TEL", "555-0101",
            "ADT.TYP.COD", "FUL", "TMP.SCH.COD", "S1", "AST.ITX.1.COD", "VAT");
        show(d, "ADT.TYP.DSC", "TMP.SCH.DSC", "AST.ITX.1.DSC");
        store(d, "Initiated");
        // A second case file for the same plan and company is never stored; it only prints the
        // messages for the unknown team T9 and for C1 being typed again.
        D_Case again = StandInHost.open(new D_Case(), "Store", "New");
        type(again, "ADT.TMC.COD", "T9");
        typeAll(again, "PLA.IDE.YEA", YEAR, "PLA.IDE.SER", "AP", "PLA.IDE.NBR", "1");
        type(again, "CMP.COD", "C1");
        search(D_Case.class, "CMP.COD", "C1");

        OUT.println("  reopened under Retrieve:");
        // The first stored case file, reopened under Retrieve; report prints any errors raised
        // while opening.
        d = StandInHost.open(new D_Case(), "Retrieve", "Retrieve", StandInServer.stored(D_Case.class).get(0));
        report("open", d.getErrorMessages());
        show(d, "ADT.TMC.AUD.CAU.USR", "ADT.TMC.AUD.CAU.NAM", "ADT.UNT.NAM", "CMP.COD");
        rows(d, "AUD", "COD", "NAM", "CHF");
        show(d, "TOT.IMP.DEC", "TOT.IMP.ITM", "TOT.IMP.CIF", "TOT.IMP.DTY", "TOT.EXP.DEC", "TOT.EXP.ITM", "TOT.EXP.CIF", "TOT.EXP.DTY");
        // The six rankings are printed with the same five columns.
        for (String ranking : new String[] {"ITV", "IOV", "ITD", "IOD", "ETV", "EOV"})
            rows(d, ranking, "COD", "DSC", "CIF", "PER", "QTY");
        // Stored as Started twice: before and after the terms-of-reference reference and the first
        // schedule line are filled, so both results are printed.
        store(d, "Started");
        typeAll(d, "TRM.REF", "TOR-" + YEAR + "-1");
        copyLine(d, "TMP.SCH.", "SCH.1.SCH.", "COD", "COD", "DSC", "DSC");
        store(d, "Started");
    }

    static void workingPaper()
    {
        heading("Working paper (D_WrkPaper: case data, declaration items, finder F_WrkPaper)");
        D_WrkPaper d = StandInHost.open(new D_WrkPaper(), "Store", "New");
        show(d, "PTY.WDE", "TMP.ACT.NAM", "TMP.ACT.USR", "ADT.TMC.AUD.AAU.NAM", "ADT.TMC.AUD.AAU.USR");
        // CF matches the serial of the case file stored above, and the number is typed next.
        typeAll(d, "IDE.YEA", YEAR, "IDE.DAT", TODAY, "CMP.COD", "C1", "CSE.IDE.YEA", YEAR, "CSE.IDE.SER", "CF");
        // Only CF/1 was stored, so CF/2 prints its message before 1 is typed.
        type(d, "CSE.IDE.NBR", "2");
        typeAll(d, "CSE.IDE.NBR", "1");
        show(d, "CMP.EML", "CSE.IDE.DAT", "ADT.TYP.COD", "ADT.UNT.COD", "ADT.DAT.BEG", "ADT.DAT.END", "ADT.DAT.WKS", "ADT.TMC.COD",
            "ADT.TMC.AUD.CAU.NAM", "CSE.IDE.NBR");
        typeAll(d, "ADT.CAT.COD", "CA", "ADT.PRT.COD", "HI", "TMP.SAD.CUO.COD", "CUO1", "TMP.SAD.REG.SER", "I",
            "TMP.SAD.REG.NBR", "1234", "TMP.SAD.REG.YER", YEAR, "AST.ITX.1.COD", "VAT");
        show(d, "ADT.CAT.DSC", "ADT.PRT.DSC", "TMP.SAD.CUO.NAM", "AST.ITX.1.DSC");
        // invoice currency and amount, freight (national currency), HS code (null: chosen in the tariff finder), current and new tax
        Object[][] items = {
            {"USD", 80, 60, "84713000", 100, 150}, {"EUR", 50, 20, null, 180, 150}};
        for (Object[] i : items)
        {
            // Event 1026 is sent with no argument before each item. The row path is then taken
            // from the count, as in the annual plan.
            report("new item (1026)", StandInHost.event(d, 1026, null));
            String row = "ITM." + count(d, "ITM") + ".", inv = row + "NEW.VIT.INV.", hsc = row + "NEW.TAR.HSC.";
            show(d, row + "WDE", row + "QRY.IND");
            // For the first item only: an unknown currency and a seven-digit HS code, whose
            // messages are printed before the valid values.
            if (i == items[0])
            {
                type(d, inv + "CUR.COD", "XXX");
                type(d, hsc + "NB1", "8471300");
            }
            typeAll(d, row + "NEW.VIT.EFR.AMT.NMU", i[2], inv + "CUR.COD", i[0], inv + "AMT.FCX", i[1]);
            // A null code means the tariff is chosen in the attached finder instead, by its
            // HS6_COD 090121.
            if (i[3] != null)
                typeAll(d, hsc + "NB1", i[3]);
            else
                pick(d, hsc + "NB1", "HS6_COD", "090121");
            typeAll(d, row + "CUR.TAX.AMT", i[4], row + "NEW.TAX.AMT", i[5]);
            show(d, inv + "CUR.NAM", inv + "CUR.RAT", inv + "CUR.REF", inv + "AMT.NMU", row + "NEW.VIT.CIF", row + "NEW.VIT.STV");
            show(d, hsc + "NB1", hsc + "NB2", row + "NEW.GDS.DSC", row + "NEW.TAR.SUP.1.COD", row + "NEW.TAR.SUP.2.COD",
                row + "FIN.AMT.TBP");
        }
        store(d, "Stored");
        rows(d, "ITM", "NEW.TAR.HSC.NB1", "NEW.VIT.INV.AMT.NMU", "NEW.VIT.CIF", "CUR.TAX.AMT", "NEW.TAX.AMT", "AST.SIT", "FIN.AMT.TBP");
        search(D_WrkPaper.class, "CMP.COD", "C1");
        OUT.println("  reopened under Review:");
        // The first stored working paper is reopened to show that the case, type, unit and
        // second-item fields come back.
        d = StandInHost.open(new D_WrkPaper(), "View", "Review", StandInServer.stored(D_WrkPaper.class).get(0));
        show(d, "CMP.COD", "CSE.IDE.NBR", "ADT.TYP.DSC", "ADT.UNT.NAM", "ITM.2.NEW.GDS.DSC", "ITM.2.AST.SIT");
    }

    static void cashReceipt()
    {
        heading("Cash receipt (D_cashMgt, means of payment, finder F_cashMgt)");
        D_cashMgt d = StandInHost.open(new D_cashMgt(), "Store", "New");
        // Shown while empty, together with the rows of the MOP set as the document opens.
        show(d, "WDE", "IDE.COD", "MOP.1.BNK", "BAL.CUR", "IDE.TOT.MOP", "AMT.MOP", "LNG", "LCT");
        rows(d, "MOP", "COD", "AMT", "BNK");
        typeAll(d, "IDE.COD", "CUO1", "DAT", TODAY);
        pick(d, "CMP.COD", "CMP_COD", "C1");
        // 1500 is above the Cash row's MOP_VAL of 1000. Any message on that last field is printed,
        // and the next call lowers it to 400.
        typeAll(d, "MOP.1.COD", "CSH", "MOP.1.AMT", 1500);
        // Two payment lines, 400 in cash and 600 by cheque through BK1, with a previous balance of
        // 2500; the derived totals are shown next.
        typeAll(d, "MOP.1.AMT", 400, "MOP.2.COD", "CHQ", "MOP.2.AMT", 600, "MOP.2.BNK", "BK1", "MOP.2.REF", "CHQ-0042", "BAL.PRE", 2500);
        show(d, "IDE.NAM", "AMT.MOP", "BAL.CUR", "IDE.TOT.MOP", "AMT.TOT");
        rows(d, "MOP", "COD", "NAM", "AMT", "BNK", "REF");
        store(d, C_cashMgt.ST_PAID);
        // Shown again after the store, to print what it left in the total and current balance.
        show(d, "AMT.TOT", "BAL.CUR");
        search(D_cashMgt.class);
        OUT.println("  reopened under View:");
        d = StandInHost.open(new D_cashMgt(), "View", "View", StandInServer.stored(D_cashMgt.class).get(0));
        show(d, "IDE.COD", "CMP.COD", "AMT.TOT", "MOP.2.NAM");
    }

    static void pcaPlan()
    {
        heading("Annual PCA plan (D_Plan, company and group attached finders, finder F_Plan)");
        D_Plan d = StandInHost.open(new D_Plan(), "Store", "New");
        // Stored while still empty, so the messages for every missing field are printed first.
        store(d, "Stored");
        typeAll(d, "WDE", TODAY, "PLA.REF", "PCA-" + YEAR);
        show(d, "PLA.YEA");
        Object[][] lines = {{"C1", "T1", day(7), "4"}, {"C2", "T2", day(14), "6"}}; // company, group, start, weeks
        for (Object[] l : lines)
        {
            pick(d, "LIND.CMP.COD", "CMP_COD", l[0]);
            pick(d, "LIND.GRP.COD", "COD", l[1]);
            // On the first line only, zero weeks is typed to print its message before the real
            // value.
            if (l == lines[0])
                type(d, "LIND.DAT.WKS", "0");
            typeAll(d, "LIND.DAT.STA", l[2], "LIND.DAT.WKS", l[3]);
            show(d, "LIND.CMP.NAM", "LIND.GRP.NAM", "LIND.DAT.END");
            // The row index is one past the current count, so each line goes after those already
            // copied: LIN.1. and then LIN.2.
            copyLine(d, "LIND.", "LIN." + (count(d, "LIN") + 1) + ".", "CMP.COD", "CMP.COD", "CMP.NAM", "CMP.NAM", "GRP.COD", "GRP.COD",
                "GRP.NAM", "GRP.NAM", "DAT.STA", "DAT.STA", "DAT.END", "DAT.END", "DAT.WKS", "DAT.WKS");
        }
        store(d, "Stored");
        search(D_Plan.class, "PLA.YEA", YEAR);
        OUT.println("  reopened under Modify:");
        d = StandInHost.open(new D_Plan(), "Modify", "Modify", StandInServer.stored(D_Plan.class).get(0));
        rows(d, "LIN", "CMP.COD", "CMP.NAM", "GRP.COD", "GRP.NAM", "DAT.STA", "DAT.END", "DAT.WKS");
    }

    static void pcaRecord()
    {
        heading("PCA audit record (D_Pca, plan data, finder F_Pca)");
        D_Pca d = StandInHost.open(new D_Pca(), "Store", "New");
        // The empty contact person prints its message before valid values are typed.
        type(d, "CMP.CPE", "");
        typeAll(d, "WDE", TODAY, "PLA.YEA", YEAR, "PLA.REF", "PCA-" + YEAR);
        // The PCA plan holds lines only for C1 and C2, so C3 prints what the rules answer before
        // C1 is typed.
        type(d, "CMP.COD", "C3");
        typeAll(d, "CMP.COD", "C1");
        show(d, "CMP.NAM", "CMP.TEL", "CMP.EMA", "GRP.COD", "GRP.NAM", "SAU.CRD", "SAU.NAM", "USR");
        rows(d, "AAU", "CRD", "NAM", "USR");
        typeAll(d, "CMP.CPE", "Ms Contact", "ADT.COD", "FUL", "UNT.COD", "U1", "TPA.FRO", day(7), "TPA.STA", "Planned", "TPA.DAY", "20");
        // An end date (day +1) before the start (day +7) prints its message; day +35 is then
        // typed.
        type(d, "TPA.TO", day(1));
        typeAll(d, "TPA.TO", day(35));
        show(d, "ADT.NAM", "UNT.NAM", "TPA.FRO", "TPA.TO");
        store(d, "Stored");
        search(D_Pca.class, "PLA.YEA", YEAR, "CMP.COD", "C1");
        OUT.println("  reopened under View:");
        d = StandInHost.open(new D_Pca(), "View", "View", StandInServer.stored(D_Pca.class).get(0));
        show(d, "CMP.NAM", "SAU.NAM", "AAU.2.NAM", "TPA.TO");
    }

    static void serials()
    {
        heading("Serial numbers (D_CaseSer, D_PaperSer, D_AnnualSer, finders by year and serial)");
        // Suppliers, so that each open gets a new document; all three kinds share the fields YER,
        // CHR, SER.INI and SER.CUR.
        List<Supplier<KDocument>> kinds = List.of(D_CaseSer::new, D_PaperSer::new, D_AnnualSer::new);
        for (Supplier<KDocument> kind : kinds)
        {
            KDocument d = StandInHost.open(kind.get(), "Create", "New");
            OUT.println("  " + d.getClass().getSimpleName() + ":");
            show(d, "WDE", "SER.CUR");
            // The non-numeric year prints its message before the valid one is typed.
            type(d, "YER", "20x6");
            typeAll(d, "YER", YEAR, "CHR", "A", "SER.INI", "100");
            show(d, "SER.CUR");
            store(d, "Registered");
            search(d.getClass(), "YER", YEAR, "CHR", "A");
            // The document just stored is reopened under Amend from its stored entry.
            KDocument a = StandInHost.open(kind.get(), "Amend", "Amend", (StandInServer.Stored) d.storedFrom);
            show(a, "YER", "CHR", "SER.INI", "SER.CUR");
        }
    }

    static void sharedUtilities()
    {
        heading("Shared utilities (ServerDate, R_SetHardwareFingerprint)");
        StandInServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(-90)); // the server's clock runs 90 minutes behind
        D_Teams d = StandInHost.open(new D_Teams(), "Create", "New");
        SimpleDateFormat time = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Built with no transaction set; the second ServerDate is built while d has a transaction,
        // so the two times printed can be compared against the shifted server clock.
        ServerDate onClient = new ServerDate();
        onClient.initServerDate(d, null);
        d.setTransaction(new Object()); // as while the server handles a store
        ServerDate onServer = new ServerDate();
        onServer.initServerDate(d, null);
        // Cleared again so that d is not left inside a transaction.
        d.setTransaction(null);
        OUT.println("  ServerDate on the client: " + time.format(onClient) + ", in a transaction (6676): " + time.format(onServer));
        // Runs the rule directly with a DOCUMENT_INIT event on d; the two network fields are read
        // after it returns.
        new R_SetHardwareFingerprint().execute(new KernelEvent(KernelEventConstants.DOCUMENT_INIT, d, null, d));
        show(d, "NETWORK.MAC", "NETWORK.IP");
    }

    // ---------------------------------------------------------------- helpers

    static void heading(String title)
    {
        OUT.println();
        OUT.println("== " + title);
    }

    /** Prints fields as path=value, marking the disabled ones. */
    static void show(DataSet doc, String... paths)
    {
        // Starts with one space, so with the two-space separator each line is indented by three.
        StringBuilder out = new StringBuilder(" ");
        // The disabled mark comes from the field's isEnabled, so it reflects the operation the
        // document was opened under.
        for (String p : paths)
            out.append("  ").append(p).append('=').append(text(doc, p)).append(StandInHost.field(doc, p).isEnabled() ? "" : " (disabled)");
        OUT.println(out);
    }

    /** Prints the rows of a numbered data set, one line each. */
    static void rows(DataSet doc, String set, String... columns)
    {
        OUT.println("  " + set + ": " + count(doc, set) + " rows");
        // Rows are numbered from 1 up to the current count, as in the paths "SET.r.COL".
        for (int r = 1; r <= count(doc, set); r++)
        {
            List<String> values = new ArrayList<>();
            for (String c : columns)
                values.add(text(doc, set + "." + r + "." + c));
            OUT.println("    " + r + ": " + String.join(" | ", values));
        }
    }

    /** The user types into a field; prints the messages the rules set, if any. */
    static void type(KDocument doc, String path, Object value)
    {
        // One pair, so its messages are those of this field.
        typeAll(doc, path, value);
    }

    /** The user fills several fields (path, value, ...); prints the messages the rules set on the last one, if any. */
    static void typeAll(KDocument doc, Object... pathsAndValues)
    {
        // Each call overwrites the list, so only the last pair's messages are kept. For typeAll(d,
        // "A", 1, "B", 2), a message on A is lost and the label shows B = '2'. At least one pair
        // is needed, or index -1 throws.
        List<String> errors = List.of();
        for (int i = 0; i < pathsAndValues.length; i += 2)
            errors = StandInHost.type(doc, (String) pathsAndValues[i], pathsAndValues[i + 1]);
        Object last = pathsAndValues[pathsAndValues.length - 1];
        if (!errors.isEmpty())
            report(pathsAndValues[pathsAndValues.length - 2] + " = '" + (last instanceof Date ? date((Date) last) : last) + "'", errors);
    }

    /** Opens a field's attached finder, prints its rows' column and chooses the row holding the value. */
    static void pick(KDocument doc, String path, String column, Object value)
    {
        // Every key is listed for printing. The last row whose column equals value is chosen; with
        // no match, chosen stays null and is passed on as such. value must not be null, since
        // equals is called on it.
        List<Object> keys = new ArrayList<>();
        Map<String, Object> chosen = null;
        for (Map<String, Object> row : StandInHost.openAttachedFinder(doc, path))
        {
            keys.add(row.get(column));
            if (value.equals(row.get(column)))
                chosen = row;
        }
        report(path + " finder " + keys + ", chose " + value, StandInHost.chooseAttached(doc, path, chosen));
    }

    static void store(KDocument doc, String status)
    {
        // report prints "ok" when the server's store returns no messages, and the joined messages
        // otherwise.
        report("store as " + status, StandInServer.store(doc, status));
    }

    static void search(Class<? extends KDocument> type, Object... criteria)
    {
        // Criteria come as path, value pairs; with none, every stored document of the type is
        // listed.
        List<Map<String, String>> found = StandInServer.search(type, criteria);
        OUT.println("  finder " + type.getSimpleName() + " " + Arrays.toString(criteria) + ": " + found.size() + " found");
        for (Map<String, String> row : found)
            OUT.println("    " + row);
    }

    static void report(String what, List<String> errors)
    {
        OUT.println("  " + what + " -> " + (errors.isEmpty() ? "ok" : String.join(" | ", errors)));
    }

    /** The screen puts a template line into a row: template path, row path, ... */
    static void copyLine(DataSet doc, String from, String to, String... paths)
    {
        // paths holds pairs of template suffix and row suffix. copyLine(d, "TMP.", "ITM.2.",
        // "TYP.COD", "TYP") reads TMP.TYP.COD and writes ITM.2.TYP through tryToSetContent.
        for (int i = 0; i < paths.length; i += 2)
            StandInHost.field(doc, to + paths[i + 1]).tryToSetContent(StandInHost.field(doc, from + paths[i]).getContent());
    }

    static int count(DataSet doc, String set)
    {
        // Throws ClassCastException if the set is not a numbered one.
        return ((KNumberedSubDataSet) doc.ds(set)).countDocuments();
    }

    static String text(DataSet doc, String path)
    {
        return StandInHost.field(doc, path).getString("");
    }

    static void put(String table, Object... columnsAndValues)
    {
        // Every host row is valid from TODAY with no end date.
        HTStore.put(table, TODAY, null, columnsAndValues);
    }

    static Date day(int fromToday)
    {
        // Calendar rolls over months and years: from 25 January, day(10) gives 4 February.
        Calendar c = Calendar.getInstance();
        c.setTime(TODAY);
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c.getTime();
    }

    static String date(Date d)
    {
        // A new formatter on each call, so no formatter is shared between calls.
        return new SimpleDateFormat("dd/MM/yyyy").format(d);
    }
}
