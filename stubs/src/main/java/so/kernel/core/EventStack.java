/* Stand-in for the customs host (not the real product): tells whether the kernel is importing a document. */
package so.kernel.core;

public class EventStack
{
    static boolean importing;

    public static boolean isImporting()
    {
        return importing;
    }
}
