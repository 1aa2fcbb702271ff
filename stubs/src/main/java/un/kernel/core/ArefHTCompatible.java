/* Stand-in for the customs host (not the real product): lookups in the historized tables. */
package un.kernel.core;

import java.util.Date;
import java.util.Iterator;

public interface ArefHTCompatible
{
    /** The values of resultCol in the rows valid at the date whose keyCol is keyVal. */
    Iterator find(String table, Date wde, String resultCol, String keyCol, String keyVal);

    /** The rows valid at the date whose keyCols hold keyVals. */
    Iterator find(String table, Date wde, String[] keyCols, Object[] keyVals);

    boolean contains(String table, Date wde, String keyCol, String keyVal);

    boolean contains(String table, Date wde, String[] keyCols, Object[] keyVals);

    void closeIterator(Iterator it);
}
