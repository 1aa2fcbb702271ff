/* Stand-in for the customs host (not the real product): messages of a bundle; the key itself without a translation. */
package so.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class IntlObj
{
    private final String bundle;
    private final String key;

    public IntlObj(String bundle, String key)
    {
        this.bundle = bundle;
        this.key = key;
    }

    public static String createMessage(String bundle, String key)
    {
        try
        {
            return ResourceBundle.getBundle(bundle).getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }

    public String toString()
    {
        return createMessage(bundle, key);
    }
}
