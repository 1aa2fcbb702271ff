/* Stand-in for the customs host (not the real product): a kernel document and its definition hooks. */
package so.kernel.core;

import java.util.LinkedHashMap;
import java.util.Map;

import so.kernel.core.interfaces.KDocumentInterface;

public abstract class KDocument extends Document implements KDocumentInterface
{
    private FinderInfo finderInfo;
    private String keyName;
    private boolean askUser = true;
    private SharedDataVerifier sharedDataVerifier;
    /** The stored document this one was opened from or stored as (the server's). */
    public Object storedFrom;
    /** Historized tables the document reads, with their events. */
    public final Map<String, String> historizedTables = new LinkedHashMap<>();
    /** The date at which the document reads each table (today until set). */
    public final Map<String, java.util.Date> tableDates = new LinkedHashMap<>();

    public KDocument(String name)
    {
        super(name);
    }

    public void key(String name)
    {
        keyName = name;
        add(name);
    }

    public String getKeyName()
    {
        return keyName;
    }

    public void define_Finder(FinderInfo finder)
    {
        setFinderInfo(finder);
    }

    public void setFinderInfo(FinderInfo finder)
    {
        finderInfo = finder;
    }

    public FinderInfo getFinderInfo()
    {
        return finderInfo;
    }

    /** The checks the server runs on the document at store. */
    public void setSharedDataVerifier(SharedDataVerifier verifier)
    {
        sharedDataVerifier = verifier;
    }

    public SharedDataVerifier getSharedDataVerifier()
    {
        return sharedDataVerifier;
    }

    public void defineHistorizedTable(String table, String event)
    {
        historizedTables.put(table, event);
    }

    public void donotAskUser(boolean doNotAsk)
    {
        askUser = !doNotAsk;
    }

    public void setHumanName()
    {
    }

    public java.util.Date getTableDate(String table)
    {
        java.util.Date d = tableDates.get(table);
        return d != null ? d : new java.util.Date();
    }

    public void define_DataModel()
    {
    }

    public void define_DataInformation()
    {
    }

    public void define_FinderModel()
    {
    }

    public void define_ReferenceModel()
    {
    }

    public void define_CrossImplHTModel()
    {
    }

    public void define_AttachedFinderRule()
    {
    }

    public void define_ClientBusinessRule()
    {
    }

    public void define_MandatoryDataRule()
    {
    }

    public void define_ReferenceDataRule()
    {
    }

    public void define_MultiItemManagementRule()
    {
    }

    /** Opens the document under an operation: the define_* hooks in order, the stored content, then DOCUMENT_INIT. */
    public void open(String operationName, String operationClass, DataSet stored)
    {
        startedOperation = new AbstractOperation(operationName);
        operationClassName = operationClass == null ? "" : operationClass;
        define_DataModel();
        define_CrossImplHTModel();
        define_ReferenceModel();
        define_FinderModel();
        define_ClientBusinessRule();
        define_MultiItemManagementRule();
        if (stored != null)
        {
            EventStack.importing = true;
            try
            {
                copyContentFrom(stored);
            }
            finally
            {
                EventStack.importing = false;
            }
            changeOriginalContent();
        }
        errors.clear();
        fire(new KernelEvent(KernelEventConstants.DOCUMENT_INIT, this, null, this));
    }
}
