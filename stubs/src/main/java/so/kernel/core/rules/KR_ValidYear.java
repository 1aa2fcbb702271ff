/* Stand-in for the customs host (not the real product): the field must hold a valid year. */
package so.kernel.core.rules;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_ValidYear extends Rule
{
    protected void apply(KernelEvent e)
    {
        DataField f = e.getDataField();
        String year = f.getString("").trim();
        if (!year.isEmpty() && !year.matches("(19|20)\\d\\d"))
            setError(f, "Invalid year");
    }
}
