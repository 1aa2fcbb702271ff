/* Stand-in for the customs host (not the real product): a reference table row. */
package so.util;

public interface Row
{
    Object get(String column);
}
