/* Stand-in for the customs host (not the real product): debug trace. */
package so.util;

public class DebugOutput
{
    public static void print(String s)
    {
        System.err.println(s);
    }
}
