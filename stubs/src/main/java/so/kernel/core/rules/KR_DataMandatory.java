/* Stand-in for the customs host (not the real product): an empty field is an error. */
package so.kernel.core.rules;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_DataMandatory extends Rule
{
    private static final KR_DataMandatory instance = new KR_DataMandatory();

    public static KR_DataMandatory sharedInstance()
    {
        return instance;
    }

    protected void apply(KernelEvent e)
    {
        DataField f = e.getDataField();
        if (f.isEnabled() && f.getString("").trim().isEmpty())
            setError(f, "Mandatory field");
    }
}
