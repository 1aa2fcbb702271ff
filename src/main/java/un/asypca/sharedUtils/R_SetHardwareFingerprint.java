/*
 * Makes sure the event's document has a NETWORK data set holding MAC and IP fields, creating
 * whichever is missing. It then fills both fields from NetworkInfo.
 */
package un.asypca.sharedUtils;

import so.i18n.IntlObj;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_SetHardwareFingerprint extends Rule
{
    public void apply(KernelEvent e)
    {
        Document document = (Document) e.getSource();
        
        // Check that the dataSet exists
        if (document.ds(C_Common.NETWORK) == null)
        {
            // Creates the data set the same way document models declare segments, so the lookups
            // below find it.
            document.seg(C_Common.NETWORK);
        }
        
        // Check that the field exists
        if (document.ds(C_Common.NETWORK).de(C_Common.MAC) == null)
        {
            // Each field is added only when absent, so running the rule twice creates no
            // duplicates.
            document.ds(C_Common.NETWORK).add(C_Common.MAC);
        }
        
        // Check that the field exists
        if (document.ds(C_Common.NETWORK).de(C_Common.IP) == null)
        {
            document.ds(C_Common.NETWORK).add(C_Common.IP);
        }
                
        // The content is set only after the set and both fields are known to exist.
        document.ds(C_Common.NETWORK).de(C_Common.MAC).tryToSetContent(NetworkInfo.getMacAddress());
        document.ds(C_Common.NETWORK).de(C_Common.IP).tryToSetContent(NetworkInfo.getIpAddress());
    }

    /**
     * Looks up a localised message by key in the un.asypca bundle.
     */
    public static String lng(String property)
    {
        return IntlObj.createMessage("un.asypca", property);
    }
}
