/* Stand-in for the customs host's server (not the real product): session, stored documents and middle events, in memory. */
package so.kernel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import so.hte.HTStore;
import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.HTVerifier.Row;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.HTVerifier;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.TransactionEvent;
import so.util.calendar.DateValue;

import un.asypca.annualplan.D_AnnualPlan;
import un.asypca.auditors.D_Auditors;
import un.asypca.casefile.D_Case;
import un.asypca.paper.D_WrkPaper;
import un.asypca.plan.D_Plan;
import un.asypca.teams.D_Teams;

public class StandInServer
{
    /** The logged-in user: login name, full name, authorized customs offices. */
    public static String loginName;
    public static String fullName;
    public static String[] offices = new String[0];

    public static void logIn(String login, String name, String... authorizedOffices)
    {
        loginName = login;
        fullName = name;
        offices = authorizedOffices;
    }

    /** A stored document: its class, a copy of its content, its status. */
    public static class Stored
    {
        public final Class<?> type;
        public DataSet content;
        public String status;

        Stored(Class<?> type, DataSet content, String status)
        {
            this.type = type;
            this.content = content;
            this.status = status;
        }
    }

    public static final List<Stored> stored = new ArrayList<>();

    /** The stored documents of a class. */
    public static List<Stored> stored(Class<?> type)
    {
        List<Stored> out = new ArrayList<>();
        for (Stored s : stored)
            if (s.type == type)
                out.add(s);
        return out;
    }

    // ---------------------------------------------------------------- finders

    /** The status of a stored document, as a search criterion (finders searching by status) and a result column. */
    public static final String STATUS = "status";

    /**
     * Searches the stored documents of a class with its finder. Criteria: search-field path, then a value
     * (equal) or a FindItemStructure (operation, OR statement); null drops the field's default first value.
     * Each match gives its view fields and STATUS, in the finder's default sort.
     */
    public static List<Map<String, String>> search(Class<? extends KDocument> type, Object... pathsAndCriteria)
    {
        FinderInfo finder = finderOf(type);
        Map<String, FindItemStructure> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, FinderInfo.SearchableInfo> e : finder.searchFields.entrySet())
            criteria.put(e.getKey(), e.getValue().getFindItemStructure());
        for (int i = 0; i + 1 < pathsAndCriteria.length; i += 2)
        {
            String path = (String) pathsAndCriteria[i];
            Object c = pathsAndCriteria[i + 1];
            if (!finder.searchFields.containsKey(path) && !(STATUS.equals(path) && finder.statusSearching))
                throw new IllegalArgumentException("Not a search field of " + type.getSimpleName() + ": " + path);
            criteria.put(path, c instanceof FindItemStructure ? (FindItemStructure) c : new FindItemStructure(c, 0));
        }
        List<Stored> found = new ArrayList<>();
        for (Stored s : stored(type))
        {
            boolean match = true;
            for (Map.Entry<String, FindItemStructure> c : criteria.entrySet())
                match &= meets(STATUS.equals(c.getKey()) ? List.<Object>of(s.status == null ? "" : s.status) : values(s.content, c.getKey()), c.getValue(), false);
            if (match)
                found.add(s);
        }
        Comparator<Stored> order = (a, b) -> 0;
        for (String path : finder.defaultSort)
            order = order.thenComparing(s -> first(values(s.content, path)), Comparator.nullsFirst(StandInServer::compare));
        found.sort(order);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Stored s : found)
        {
            Map<String, String> row = new LinkedHashMap<>();
            for (String path : finder.viewFields.keySet())
            {
                Object v = values(s.content, path).get(0);
                row.put(path, v instanceof DataField ? ((DataField) v).getContentString() : "");
            }
            row.put(STATUS, s.status);
            rows.add(row);
        }
        return rows;
    }

    /** The finder of a document class, defined once. */
    static FinderInfo finderOf(Class<? extends KDocument> type)
    {
        try
        {
            KDocument doc = type.getDeclaredConstructor().newInstance();
            doc.define_FinderModel();
            return doc.getFinderInfo().defined();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    /** The fields at a dotted path of a stored content, through every row of a numbered set (rows "1", "2"...); a missing field gives null. */
    static List<Object> values(DataSet content, String path)
    {
        List<Object> out = new ArrayList<>();
        collect(content, path.split("\\."), 0, out);
        if (out.isEmpty())
            out.add(null);
        return out;
    }

    private static void collect(DataSet d, String[] parts, int i, List<Object> out)
    {
        if (d.ds(parts[i]) == null && d.de(parts[i]) == null && d.ds("1") != null)
        {
            for (int r = 1; d.ds(String.valueOf(r)) != null; r++)
                collect(d.ds(String.valueOf(r)), parts, i, out);
        }
        else if (i == parts.length - 1)
            out.add(d.de(parts[i]));
        else if (d.ds(parts[i]) != null)
            collect(d.ds(parts[i]), parts, i + 1, out);
    }

    private static Object first(List<Object> values)
    {
        return values.get(0) instanceof DataField ? ((DataField) values.get(0)).getContent() : values.get(0);
    }

    /**
     * Whether one of the values (fields or plain values) meets the criterion or one of its OR statements:
     * 0 equal, 1 less or equal, 3 greater or equal, 7 empty; no first value means no criterion. With open,
     * an empty value meets any criterion (a row's open validity).
     */
    static boolean meets(List<Object> values, FindItemStructure criterion, boolean open)
    {
        for (FindItemStructure c = criterion; c != null; c = c.orStatement)
            for (Object v : values)
            {
                Object value = v instanceof DataField ? ((DataField) v).getContent() : v;
                if (value instanceof String && ((String) value).isEmpty())
                    value = null;
                if (c.operation == 7 ? value == null : c.firstValue == null || open && value == null)
                    return true;
                if (value == null || c.operation == 7)
                    continue;
                int cmp = compare(value, c.firstValue);
                if (c.operation == 0 ? cmp == 0 : c.operation == 1 ? cmp <= 0 : c.operation == 3 ? cmp >= 0 : unknown(c.operation))
                    return true;
            }
        return false;
    }

    private static boolean unknown(int operation)
    {
        throw new IllegalArgumentException("Finder operation " + operation);
    }

    /** Dates by day (text read as dd/MM/yyyy), numbers by value, else text. */
    static int compare(Object a, Object b)
    {
        if (a instanceof Date || b instanceof Date)
        {
            String da = day(a), db = day(b);
            if (da != null && db != null)
                return da.compareTo(db);
        }
        try
        {
            return new BigDecimal(a.toString().trim()).compareTo(new BigDecimal(b.toString().trim()));
        }
        catch (NumberFormatException e)
        {
            return a.toString().compareTo(b.toString());
        }
    }

    private static String day(Object o)
    {
        try
        {
            Date d = o instanceof Date ? (Date) o : new SimpleDateFormat("dd/MM/yyyy").parse(o.toString().trim());
            return new SimpleDateFormat("yyyyMMdd").format(d);
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    // ---------------------------------------------------------------- attached finders

    /** What lies behind each attached finder: a reference table or the stored documents of a class (by name), and the key column. */
    private static final Map<String, String[]> ATTACHED = Map.of(
        "Cmp", new String[] {"UN_CMP_TAB", "CMP_COD"},
        "AF_CMP_FINDER", new String[] {"UN_CMP_TAB", "CMP_COD"},
        "TarTab", new String[] {"UN_TAR_TAB", "HS6_COD"},
        "Team", new String[] {"un.asypca.teams.D_Teams", "COD"},
        "AF_GRP_FINDER", new String[] {"un.asypca.teams.D_Teams", "COD"});

    /** The key column of an attached finder's rows: what goes into the field when a row is chosen. */
    public static String attachedKey(String finder)
    {
        return attached(finder)[1];
    }

    private static String[] attached(String finder)
    {
        String[] a = ATTACHED.get(finder);
        if (a == null)
            throw new IllegalArgumentException("No attached finder " + finder);
        return a;
    }

    /**
     * The rows behind an attached finder that meet its criteria, each as its columns. A criterion path reads:
     * DAT.BEG, DAT.STA the row's validity from; DAT.END its validity to (both open when empty: a stored
     * document has none); COD, GRP.COD the key column; any other path the column of that name.
     */
    public static List<Map<String, Object>> attachedRows(String finder, FinderInfo criteria)
    {
        String[] behind = attached(finder);
        List<HTVerifier.Row> rows = new ArrayList<>();
        if (behind[0].contains("."))
        {
            for (Stored s : stored)
                if (s.type.getName().equals(behind[0]))
                {
                    Map<String, Object> columns = new LinkedHashMap<>();
                    for (Data d : s.content.getChildren())
                        if (d instanceof DataField)
                            columns.put(d.getName(), ((DataField) d).getContent());
                    rows.add(new HTVerifier.Row(columns, null, null));
                }
        }
        else
            rows.addAll(HTStore.rows(behind[0]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (HTVerifier.Row row : rows)
        {
            boolean match = true;
            for (Map.Entry<String, FinderInfo.SearchableInfo> c : criteria.searchFields.entrySet())
            {
                String path = c.getKey();
                boolean date = path.equals("DAT.BEG") || path.equals("DAT.STA") || path.equals("DAT.END");
                Object value = path.equals("DAT.END") ? row.to : date ? row.from
                    : row.get(path.equals("COD") || path.equals("GRP.COD") ? behind[1] : path);
                match &= meets(Collections.singletonList(value), c.getValue().getFindItemStructure(), date);
            }
            if (match)
                out.add(new LinkedHashMap<>(row.columns));
        }
        return out;
    }

    /**
     * Stores a document as a server transaction: DATA_VERIFY to every field's rules, then its shared data
     * verifier; with errors it is refused, else the status goes into the document's status field (the case
     * file's ADT.STA, the working paper's IDE.STA) and a copy of its content is kept with the status
     * (replacing the one it was opened from). The errors.
     */
    public static List<String> store(KDocument doc, String status)
    {
        doc.clearErrors();
        doc.setTransaction(new Object());
        try
        {
            verifyFields(doc);
            if (doc.getSharedDataVerifier() != null)
                doc.getSharedDataVerifier().verifyDOM(doc);
        }
        finally
        {
            doc.setTransaction(null);
        }
        if (!doc.getErrors().isEmpty())
            return doc.getErrorMessages();
        String statusPath = doc instanceof D_Case ? "ADT.STA" : doc instanceof D_WrkPaper ? "IDE.STA" : null;
        if (statusPath != null)
            doc.findDataField(statusPath).setString(status);
        DataSet content = doc.snapshot();
        if (doc.storedFrom instanceof Stored && stored.contains(doc.storedFrom))
        {
            ((Stored) doc.storedFrom).content = content;
            ((Stored) doc.storedFrom).status = status;
        }
        else
        {
            Stored s = new Stored(doc.getClass(), content, status);
            stored.add(s);
            doc.storedFrom = s;
        }
        return doc.getErrorMessages();
    }

    private static void verifyFields(DataSet ds)
    {
        List<Data> children = new ArrayList<>(ds.getChildren());
        for (Data d : children)
        {
            if (d instanceof DataField)
                ((DataField) d).fireUp(KernelEventConstants.DATA_VERIFY);
            else if (d instanceof KNumberedSubDataSet)
            {
                KNumberedSubDataSet items = (KNumberedSubDataSet) d;
                for (int i = 1; i <= items.countDocuments(); i++)
                    verifyFields(items.getDocument(i));
            }
            else
                verifyFields((DataSet) d);
        }
    }

    /** The server's answer to a document's middle event. */
    public static TransactionEvent applyMiddleEvent(Document doc, int eventId, DataSet input)
    {
        DataSet out = new DataSet();
        switch (eventId)
        {
            case 6676:
                out.add("DAT").tryToSetContent(new DateValue(clock.millis()));
                break;
            case 1225:
                userName(out);
                break;
            case 1036:
                out.add("User authorized customs offices").setString(String.join(",", offices));
                break;
            case 2029:
                teamAuditors(text(input, "TMC"), out);
                break;
            case 2028:
                leadAuditor(text(input, "TMC"), out);
                break;
            case 2030:
                planData(doc, input, out);
                break;
            case 1035:
                out.add("FOUND").setString(caseFile(doc, "PLA.", input) == null ? "False" : "True");
                break;
            case 1234:
                profile(text(doc, "CMP.COD"), input, out);
                break;
            case 2027:
                caseData(doc, input, out);
                break;
            case 1031:
                tariff(input, out);
                break;
            case 1325:
                for (Row row : company(text(input, "COD"), input))
                    out.add("NAM").tryToSetContent(row.get("CMP_NAM"));
                break;
            case 1327:
                groupName(text(input, "COD"), out);
                break;
            case 2025:
                pcaData(input, out);
                break;
            default:
                return new TransactionEvent(null, new IllegalArgumentException("No answer to middle event " + eventId));
        }
        return new TransactionEvent(out, null);
    }

    /** The server's clock (6676). */
    public static Clock clock = Clock.systemDefaultZone();

    /** A customs declaration item the host holds (1234). */
    public record DeclarationItem(String declaration, boolean export, String company, Date date, String hsCode,
        String description, String origin, double cif, double duty, double quantity) {}

    public static final List<DeclarationItem> declarations = new ArrayList<>();

    /** Puts an item of an import or export declaration on the server. */
    public static void declare(String declaration, boolean export, String company, Date date, String hsCode,
        String description, String origin, double cif, double duty, double quantity)
    {
        declarations.add(new DeclarationItem(declaration, export, company, date, hsCode, description, origin, cif, duty, quantity));
    }

    /** The content of the field at a dotted path, null when absent. */
    private static Object value(DataSet ds, String path)
    {
        DataField f = ds == null ? null : ds.findDataField(path);
        return f == null ? null : f.getContent();
    }

    /** The trimmed text of the field at a dotted path, "" when absent or empty. */
    private static String text(DataSet ds, String path)
    {
        DataField f = ds == null ? null : ds.findDataField(path);
        return f == null ? "" : f.getString("").trim();
    }

    /** The first stored document of the class (not the caller's own) whose fields hold the texts: path, text, ... */
    private static Stored find(Document caller, Class<?> type, String... pathsAndTexts)
    {
        for (Stored s : stored(type))
            if (!(caller instanceof KDocument && ((KDocument) caller).storedFrom == s) && holds(s.content, pathsAndTexts))
                return s;
        return null;
    }

    private static boolean holds(DataSet ds, String... pathsAndTexts)
    {
        for (int i = 0; i < pathsAndTexts.length; i += 2)
            if (!text(ds, pathsAndTexts[i]).equals(pathsAndTexts[i + 1]))
                return false;
        return true;
    }

    /** A column of a reference row as text, "" when empty. */
    private static String column(Row row, String col)
    {
        return row == null || row.get(col) == null ? "" : String.valueOf(row.get(col));
    }

    /** The numbered rows of a stored snapshot's item set ("1", "2", ...). */
    private static List<DataSet> rows(DataSet items)
    {
        List<DataSet> out = new ArrayList<>();
        for (int i = 1; items != null && items.ds(String.valueOf(i)) != null; i++)
            out.add(items.ds(String.valueOf(i)));
        return out;
    }

    private static boolean yes(DataSet ds, String path)
    {
        String v = text(ds, path);
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equals("1");
    }

    /** An auditor's status: its STA field (as the auditor rules set it), else the status it was stored with. */
    private static String status(Stored auditor)
    {
        String sta = text(auditor.content, "STA");
        return sta.isEmpty() && auditor.status != null ? auditor.status : sta;
    }

    private static boolean active(Stored auditor)
    {
        return status(auditor).equals(IntlObj.createMessage("un.asypca", "Active"));
    }

    /** The stored auditors of a team, the Active ones only when asked. */
    private static List<Stored> auditors(String team, boolean activeOnly)
    {
        List<Stored> out = new ArrayList<>();
        for (Stored s : stored(D_Auditors.class))
            if (text(s.content, "TMC").equals(team) && (!activeOnly || active(s)))
                out.add(s);
        return out;
    }

    /** The team's lead auditor (CHF), an Active one first; null when none. */
    private static Stored lead(String team)
    {
        Stored lead = null;
        for (Stored s : auditors(team, false))
            if (yes(s.content, "CHF") && (lead == null || active(s) && !active(lead)))
                lead = s;
        return lead;
    }

    private static void userName(DataSet out)
    {
        if (loginName == null)
            return;
        out.add("Username").setString(fullName);
        out.add("Loginname").setString(loginName);
    }

    private static void teamAuditors(String team, DataSet out)
    {
        if (find(null, D_Teams.class, "COD", team) == null)
        {
            out.add("TMC");
            return;
        }
        List<String[]> aud = new ArrayList<>();
        for (Stored s : auditors(team, true))
        {
            DataSet a = s.content;
            aud.add(new String[] {text(a, "COD"), text(a, "NAM"), text(a, "LOC"), text(a, "TEL"), text(a, "EML"),
                yes(a, "CHF") ? "Yes" : "No", yes(a, "SUP") ? "Yes" : "No"});
        }
        if (aud.isEmpty())
            return;
        out.add("TMC").setString(team);
        out.add("AUD").tryToSetContent(aud.toArray(new String[0][]));
    }

    private static void leadAuditor(String team, DataSet out)
    {
        Stored lead = lead(team);
        if (lead == null)
            return;
        out.add("USR").setString(text(lead.content, "COD"));
        out.add("NAM").setString(text(lead.content, "NAM"));
        out.add("STA").setString(status(lead));
    }

    private static void planData(Document doc, DataSet in, DataSet out)
    {
        Stored plan = find(doc, D_AnnualPlan.class, "IDE.YEA", text(in, "IDE.YEA"), "IDE.SER", text(in, "IDE.SER"),
            "IDE.NBR", text(in, "IDE.NBR"));
        if (plan == null)
            return;
        out.add("TMC");
        for (DataSet itm : rows(plan.content.ds("ITM")))
            if (text(itm, "CMP.COD").equals(text(in, "COD")))
            {
                out.de("TMC").tryToSetContent(value(itm, "TMC.COD"));
                out.add("UNT").tryToSetContent(value(itm, "UNT"));
                out.add("BEG").tryToSetContent(value(itm, "PLA.DAT.BEG"));
                out.add("END").tryToSetContent(value(itm, "PLA.DAT.END"));
                out.add("WKS").tryToSetContent(value(itm, "PLA.DAT.WKS"));
                out.add("DAT").tryToSetContent(value(plan.content, "IDE.DAT"));
                out.add("REF").tryToSetContent(value(plan.content, "IDE.REF"));
                return;
            }
    }

    /** The stored case file of the input's CMP.COD whose identification (under the prefix) is the input's IDE. */
    private static Stored caseFile(Document doc, String prefix, DataSet in)
    {
        return find(doc, D_Case.class, "CMP.COD", text(in, "CMP.COD"), prefix + "IDE.YEA", text(in, "IDE.YEA"),
            prefix + "IDE.SER", text(in, "IDE.SER"), prefix + "IDE.NBR", text(in, "IDE.NBR"));
    }

    private static void caseData(Document doc, DataSet in, DataSet out)
    {
        Stored found = caseFile(doc, "", in);
        if (found == null)
            out.add("ERR");
        else
            for (String part : new String[] {"CMP", "IDE", "ADT", "PLA"})
                out.addData(found.content.ds(part).snapshot());
    }

    /** The company's declarations dated BEG..END: totals and rankings of imports and exports. */
    private static void profile(String company, DataSet in, DataSet out)
    {
        Date beg = (Date) value(in, "PLA.DAT.BEG"), end = (Date) value(in, "PLA.DAT.END");
        List<DeclarationItem> imp = new ArrayList<>(), exp = new ArrayList<>();
        for (DeclarationItem d : declarations)
            if (d.company().equals(company) && !d.date().before(beg) && !d.date().after(end))
                (d.export() ? exp : imp).add(d);
        totals("TOT_IMP_", imp, out);
        totals("TOT_EXP_", exp, out);
        out.add("RES_ITV").tryToSetContent(ranking(imp, true, false));
        out.add("RES_IOV").tryToSetContent(ranking(imp, false, false));
        out.add("RES_ETV").tryToSetContent(ranking(exp, true, false));
        out.add("RES_EOV").tryToSetContent(ranking(exp, false, false));
        out.add("RES_ITD").tryToSetContent(ranking(imp, true, true));
        out.add("RES_IOD").tryToSetContent(ranking(imp, false, true));
    }

    private static void totals(String prefix, List<DeclarationItem> items, DataSet out)
    {
        double cif = 0, duty = 0;
        Set<String> decs = new HashSet<>();
        for (DeclarationItem d : items)
        {
            decs.add(d.declaration());
            cif += d.cif();
            duty += d.duty();
        }
        out.add(prefix + "DEC").setInteger(decs.size());
        out.add(prefix + "ITM").setInteger(items.size());
        out.add(prefix + "CIF").setString(amount(cif));
        out.add(prefix + "DTY").setString(amount(duty));
    }

    /** Rows {rank, code, description, amount, percent of the total, quantity} by tariff code or origin, largest first. */
    private static ArrayList<String[]> ranking(List<DeclarationItem> items, boolean byTariff, boolean onDuty)
    {
        Map<String, double[]> sums = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        double total = 0;
        for (DeclarationItem d : items)
        {
            String code = byTariff ? d.hsCode() : d.origin();
            double[] sum = sums.computeIfAbsent(code, c -> new double[2]);
            sum[0] += onDuty ? d.duty() : d.cif();
            sum[1] += d.quantity();
            total += onDuty ? d.duty() : d.cif();
            names.putIfAbsent(code, byTariff ? d.description() : "");
        }
        List<String> codes = new ArrayList<>(sums.keySet());
        codes.sort((a, b) -> Double.compare(sums.get(b)[0], sums.get(a)[0]));
        ArrayList<String[]> out = new ArrayList<>();
        for (String c : codes)
            out.add(new String[] {String.valueOf(out.size() + 1), c, names.get(c), amount(sums.get(c)[0]),
                amount(total == 0 ? 0 : 100 * sums.get(c)[0] / total), amount(sums.get(c)[1])});
        return out;
    }

    private static String amount(double value)
    {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The UN_TAR_TAB row of HS6_COD, TAR_PR1 (and TAR_PR2 when given) valid at DAT. */
    private static void tariff(DataSet in, DataSet out)
    {
        boolean pr2 = !text(in, "TAR_PR2").isEmpty();
        String[] cols = pr2 ? new String[] {"HS6_COD", "TAR_PR1", "TAR_PR2"} : new String[] {"HS6_COD", "TAR_PR1"};
        Object[] vals = pr2 ? new Object[] {text(in, "HS6_COD"), text(in, "TAR_PR1"), text(in, "TAR_PR2")}
            : new Object[] {text(in, "HS6_COD"), text(in, "TAR_PR1")};
        for (Row row : HTStore.find("UN_TAR_TAB", (Date) value(in, "DAT"), cols, vals))
        {
            out.add("DSC").tryToSetContent(row.get("TAR_DSC"));
            for (int i = 1; i <= 3; i++)
                out.add("UM" + i).setString(column(row, "UOM_COD" + i));
            return;
        }
    }

    /** The UN_CMP_TAB rows of the company valid at the input's WDE. */
    private static List<Row> company(String code, DataSet in)
    {
        return HTStore.find("UN_CMP_TAB", (Date) value(in, "WDE"), new String[] {"CMP_COD"}, new Object[] {code});
    }

    /** An audit group is a team: its description. */
    private static void groupName(String code, DataSet out)
    {
        Stored team = find(null, D_Teams.class, "COD", code);
        if (team != null)
            out.add("NAM").tryToSetContent(value(team.content, "DSC"));
    }

    /** The stored plan's line for the company: company from UN_CMP_TAB, group, its lead and other Active auditors. */
    private static void pcaData(DataSet in, DataSet out)
    {
        for (Stored plan : stored(D_Plan.class))
        {
            if (!holds(plan.content, "PLA.YEA", text(in, "YEA"), "PLA.REF", text(in, "REF")))
                continue;
            for (DataSet line : rows(plan.content.ds("LIN")))
            {
                if (!text(line, "CMP.COD").equals(text(in, "CMP")))
                    continue;
                List<Row> cmp = company(text(in, "CMP"), in);
                for (String col : new String[] {"CMP_NAM", "CMP_TEL", "CMP_EMA"})
                    out.add(col).setString(column(cmp.isEmpty() ? null : cmp.get(0), col));
                String group = text(line, "GRP.COD");
                Stored team = find(null, D_Teams.class, "COD", group);
                out.add("GRP_COD").setString(group);
                out.add("GRP_NAM").setString(team != null ? text(team.content, "DSC") : text(line, "GRP.NAM"));
                Stored lead = lead(group);
                String sa = lead == null ? "" : text(lead.content, "COD");
                out.add("SA_CRD").setString(sa);
                out.add("SA_NAM").setString(lead == null ? "" : text(lead.content, "NAM"));
                out.add("SA_USR").setString(sa);
                List<String[]> aa = new ArrayList<>();
                for (Stored s : auditors(group, true))
                    if (s != lead)
                        aa.add(new String[] {text(s.content, "COD"), text(s.content, "NAM"), text(s.content, "COD")});
                out.add("AA").tryToSetContent(aa.toArray(new String[0][]));
                return;
            }
        }
    }
}
