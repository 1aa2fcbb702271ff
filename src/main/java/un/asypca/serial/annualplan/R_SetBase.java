/*
 * Copies the value of a verified INI field into the CUR field of the same segment and records it
 * as CUR's original content, but only for the New operation class.
 */
package un.asypca.serial.annualplan;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Initialize the base serial
 */
public class R_SetBase extends Rule implements C_AnnualSer {

    public void apply(KernelEvent e) {
        DataField ini = e.getDataField();
        D_AnnualSer exi = (D_AnnualSer) ini.getDocument();

        // In Amend mode INI stays editable, yet changes to it are not copied into CUR.
        if (exi.getOperationClassName().equals(OC_NEW)) {
            ini.getParent().de("CUR").tryToSetContent(ini.getContent());
            ini.getParent().de("CUR").changeOriginalContent();
        }
    }
}
