/* Stand-in for the customs host (not the real product): adds the client's language (LNG) and country (LCT). */
package un.kernel.util;

import java.util.Locale;

import so.kernel.core.DataSet;

public class AWClientTranslator
{
    public static void setLocale(DataSet ds)
    {
        ds.add("LNG").tryToSetContent(Locale.getDefault().getLanguage());
        ds.add("LCT").tryToSetContent(Locale.getDefault().getCountry());
    }
}
