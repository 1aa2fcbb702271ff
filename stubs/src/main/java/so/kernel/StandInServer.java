/* Stand-in for the customs host's server (not the real product): session, stored documents and middle events, in memory. */
package so.kernel;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import so.hte.HTStore;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.HTVerifier;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.TransactionEvent;
import so.util.calendar.DateValue;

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
     * verifier; with errors it is refused, else a copy of its content is kept with the status (replacing the
     * one it was opened from). The errors.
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
                StandInHost.fireUp((DataField) d, KernelEventConstants.DATA_VERIFY);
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
                out.add("DAT").tryToSetContent(new DateValue(System.currentTimeMillis()));
                break;
            default:
                return new TransactionEvent(null, new IllegalArgumentException("No answer to middle event " + eventId));
        }
        return new TransactionEvent(out, null);
    }
}
