/* Stand-in for the customs host (not the real product): where the code runs. */
package so.kernel;

public class Global
{
    /** True on the host's client. */
    public static boolean client = true;

    public static boolean isClient()
    {
        return client;
    }

    public static boolean isApplet()
    {
        return false;
    }
}
