/* Stand-in for the customs host (not the real product): a reference table row. */
package un.kernel.core;

public interface ArefHTRow
{
    Object get(String column);
}
