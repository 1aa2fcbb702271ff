/* Stand-in for the customs host (not the real product): a finder's search fields, view fields and sort. */
package so.kernel.core;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FinderInfo
{
    /** A search field: its label, type and criterion. */
    public static class SearchableInfo
    {
        public final String path;
        public final Object label;
        public final String type;
        private final FindItemStructure structure = new FindItemStructure();

        SearchableInfo(String path, Object label, String type)
        {
            this.path = path;
            this.label = label;
            this.type = type;
        }

        public FindItemStructure getFindItemStructure()
        {
            return structure;
        }
    }

    /** Paths to a document's fields, as the finder names them ("A.B.C"). */
    static class Path extends DataSet
    {
        Path(String path)
        {
            super(path);
        }

        public DataSet ds(String name)
        {
            return new Path(getName() + "." + name);
        }

        public DataField de(String name)
        {
            return new DataField(getName() + "." + name);
        }
    }

    public final Map<String, SearchableInfo> searchFields = new LinkedHashMap<>();
    public final Map<String, Object> viewFields = new LinkedHashMap<>();
    public final List<String> defaultSort = new ArrayList<>();
    public boolean statusSearching;
    private boolean defined;
    private boolean maximizable = true;

    protected abstract void define_FinderModel();

    /** Runs define_FinderModel once. */
    public FinderInfo defined()
    {
        if (!defined)
        {
            defined = true;
            define_FinderModel();
        }
        return this;
    }

    public static DataSet ds(String name)
    {
        return new Path(name);
    }

    public static DataField de(String name)
    {
        return new DataField(name);
    }

    /** The search field at that path; one is made when the finder has none there. */
    public SearchableInfo getSearchFldInfo(String path)
    {
        return searchFields.computeIfAbsent(path, p -> new SearchableInfo(p, p, null));
    }

    public SearchableInfo getSearchFldInfo(DataField field)
    {
        return getSearchFldInfo(field.getName());
    }

    public void setDefaultSize(int w, int h)
    {
    }

    public void setDefaultCriteriaSize(int w, int h)
    {
    }

    public void setStatusSearching(boolean statusSearching)
    {
        this.statusSearching = statusSearching;
    }

    private void search(DataField field, Object label, String type)
    {
        searchFields.put(field.getName(), new SearchableInfo(field.getName(), label, type));
    }

    public void addFinder_SearchFld(DataField field, String label, String type)
    {
        search(field, label, type);
    }

    public void addFinder_SearchFld(DataField field, String label, String type, int len)
    {
        search(field, label, type);
    }

    public void addFinder_SearchFld(DataField field, String label, String type, String fmt)
    {
        search(field, label, type);
    }

    public void addFinder_SearchFld(DataField field, so.i18n.IntlObj label, String type)
    {
        search(field, label, type);
    }

    public void addFinder_SearchFld(DataField field, so.i18n.IntlObj label, String type, int len)
    {
        search(field, label, type);
    }

    public void addFinder_SearchFld(DataField field, so.i18n.IntlObj label, String type, String fmt)
    {
        search(field, label, type);
    }

    public void addFinder_ViewFld(DataField field, String label)
    {
        viewFields.put(field.getName(), label);
    }

    public void addFinder_ViewFld(DataField field, String label, String fmt)
    {
        viewFields.put(field.getName(), label);
    }

    public void addFinder_ViewFld(DataField field, String label, int a, int b, int c)
    {
        viewFields.put(field.getName(), label);
    }

    public void addFinder_ViewFld(DataField field, so.i18n.IntlObj label)
    {
        viewFields.put(field.getName(), label);
    }

    public void addFinder_ViewFld(DataField field, so.i18n.IntlObj label, String fmt)
    {
        viewFields.put(field.getName(), label);
    }

    public DataField[] getList(DataField a, DataField b)
    {
        return new DataField[] {a, b};
    }

    public void setDefaultSort(DataField[] fields, int n)
    {
        defaultSort.clear();
        for (DataField f : fields)
            if (!defaultSort.contains(f.getName()))
                defaultSort.add(f.getName());
    }

    public void setDefaultSort(DataField field, int n)
    {
        setDefaultSort(new DataField[] {field}, n);
    }

    public void finderResultSetColor(String status, Color bg, Color fg)
    {
    }

    public void finderResultSelectedSetColor(String status, Color bg, Color fg)
    {
    }

    public void setResultBackground(Color c)
    {
    }

    public void setResultGridColor(Color c)
    {
    }

    public void setShowGrid(boolean b)
    {
    }

    public void setShowHorizontalLines(boolean b)
    {
    }

    public void setShowVerticalLines(boolean b)
    {
    }

    public void setRowMargin(int m)
    {
    }

    public boolean isMaximizable()
    {
        return maximizable;
    }

    public void setMaximizable(boolean maximizable)
    {
        this.maximizable = maximizable;
    }
}
