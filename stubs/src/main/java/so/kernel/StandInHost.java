/* Stand-in for the customs host's client (not the real product): opens documents and passes the user's input on as events. */
package so.kernel;

import java.util.List;
import java.util.Map;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.FinderInfo;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.AttachedFinderImportEvent;
import so.kernel.core.events.PrepareAttachedFinderEvent;

import un.asyref.core.D_AWHTE;

public class StandInHost
{
    /** Opens a new document under an operation name and class. */
    public static <D extends KDocument> D open(D doc, String operationName, String operationClass)
    {
        doc.open(operationName, operationClass, null);
        return doc;
    }

    /** Opens a stored document (StandInServer.stored) under an operation name and class: its content is loaded before DOCUMENT_INIT. */
    public static <D extends KDocument> D open(D doc, String operationName, String operationClass, StandInServer.Stored stored)
    {
        doc.storedFrom = stored;
        doc.open(operationName, operationClass, stored.content);
        return doc;
    }

    /** The table editor opens a reference table's editor: its model, then its key, columns and restrictions. */
    public static <E extends D_AWHTE> E open(E editor)
    {
        editor.define_CrossImplHTModel();
        editor.defineAWSharedEditor();
        return editor;
    }

    /** The field at a dotted path; a number after a numbered data set is the rank of its row ("MOP.2.AMT"). */
    public static DataField field(DataSet doc, String path)
    {
        DataSet d = doc;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++)
            d = parts[i].matches("\\d+") ? ((KNumberedSubDataSet) d).at(Integer.parseInt(parts[i])) : d.ds(parts[i]);
        return d.de(parts[parts.length - 1]);
    }

    /** The user types a value into an enabled field: DATA_CHANGED when it differs, then DATA_VERIFY. The errors that came back. */
    public static List<String> type(KDocument doc, String path, Object value)
    {
        doc.clearErrors();
        input(field(doc, path), value);
        return doc.getErrorMessages();
    }

    private static void input(DataField f, Object value)
    {
        enabled(f);
        f.tryToSetContent(value);
        f.fireUp(KernelEventConstants.DATA_VERIFY);
    }

    /** A disabled field takes no input. */
    private static DataField enabled(DataField f)
    {
        if (!f.isEnabled())
            throw new IllegalStateException("Field " + f.getName() + " is disabled: it takes no input");
        return f;
    }

    /** The user opens a field's attached finder: PrepareAttachedFinderEvent to its rules, which set the criteria; the rows that meet them. */
    public static List<Map<String, Object>> openAttachedFinder(KDocument doc, String path)
    {
        DataField f = enabled(field(doc, path));
        FinderInfo criteria = new FinderInfo()
        {
            protected void define_FinderModel()
            {
            }
        };
        PrepareAttachedFinderEvent e = new PrepareAttachedFinderEvent(f, criteria);
        for (RuleInterface r : f.getAttachedFinder().rules)
            r.execute(e);
        return StandInServer.attachedRows(f.getAttachedFinder().finder, criteria);
    }

    /** The user chooses a row of a field's attached finder: AttachedFinderImportEvent to its rules, then the row's key into the field as input. The errors. */
    public static List<String> chooseAttached(KDocument doc, String path, Map<String, Object> row)
    {
        doc.clearErrors();
        DataField f = enabled(field(doc, path));
        DataSet result = new DataSet();
        DataSet normal = result.seg("normal");
        for (Map.Entry<String, Object> c : row.entrySet())
            normal.add(c.getKey()).tryToSetContent(c.getValue());
        AttachedFinderImportEvent e = new AttachedFinderImportEvent(f, result);
        for (RuleInterface r : f.getAttachedFinder().rules)
            r.execute(e);
        input(f, row.get(StandInServer.attachedKey(f.getAttachedFinder().finder)));
        return doc.getErrorMessages();
    }

    /** A custom event (new item, delete item...) to the document's rules; data names the row it concerns, if any. */
    public static List<String> event(KDocument doc, int eventId, Data data)
    {
        doc.clearErrors();
        doc.fire(new KernelEvent(eventId, doc, null, data));
        return doc.getErrorMessages();
    }
}
