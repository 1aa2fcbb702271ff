/* Stand-in for the customs host (not the real product): settings from globalConfig.properties; a system property wins. */
package un.globalConfig.util;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Properties;

import so.kernel.core.DataField;
import so.kernel.core.KDocument;

public class GlobalConfigUtilities
{
    private static final Properties settings = new Properties();

    static
    {
        try (InputStream in = GlobalConfigUtilities.class.getResourceAsStream("/globalConfig.properties"))
        {
            if (in != null)
                settings.load(in);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static String getProperty(String key)
    {
        return System.getProperty(key, settings.getProperty(key));
    }

    public static String getProperty(KDocument doc, String key)
    {
        return getProperty(key);
    }

    /** The field's number rounded to the scale of the key; dflt when the field holds none. */
    public static BigDecimal getBigDecimal(DataField f, String formatKey, BigDecimal dflt)
    {
        if (f == null || f.getString("").trim().isEmpty())
            return dflt;
        try
        {
            return getBigDecimal(new BigDecimal(f.getString("").trim()), formatKey);
        }
        catch (NumberFormatException e)
        {
            return dflt;
        }
    }

    public static BigDecimal getBigDecimal(BigDecimal v, String formatKey)
    {
        String scale = getProperty(formatKey);
        return scale == null ? v : v.setScale(Integer.parseInt(scale.trim()), RoundingMode.HALF_UP);
    }
}
