/* Stand-in for the customs host (not the real product): hands out the verifier over the historized tables. */
package un.kernel.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import so.hte.HTStore;
import so.kernel.core.HTVerifier.Row;

public class VerifierDelegator
{
    private static final ArefHTCompatible verifier = new ArefHTCompatible()
    {
        public Iterator find(String table, Date wde, String resultCol, String keyCol, String keyVal)
        {
            List<Object> values = new ArrayList<>();
            for (Row row : HTStore.find(table, wde, new String[] {keyCol}, new Object[] {keyVal}))
                values.add(row.get(resultCol));
            return values.iterator();
        }

        public Iterator find(String table, Date wde, String[] keyCols, Object[] keyVals)
        {
            return HTStore.find(table, wde, keyCols, keyVals).iterator();
        }

        public boolean contains(String table, Date wde, String keyCol, String keyVal)
        {
            return contains(table, wde, new String[] {keyCol}, new Object[] {keyVal});
        }

        public boolean contains(String table, Date wde, String[] keyCols, Object[] keyVals)
        {
            return !HTStore.find(table, wde, keyCols, keyVals).isEmpty();
        }

        public void closeIterator(Iterator it)
        {
        }
    };

    public static ArefHTCompatible getVerifier(so.kernel.core.KDocument doc)
    {
        return verifier;
    }

    public static ArefHTRow getRow(Object row)
    {
        return (ArefHTRow) row;
    }
}
