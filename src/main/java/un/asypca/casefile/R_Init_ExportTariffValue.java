package un.asypca.casefile;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Rule that disables the export tariff value segment.
 */

public class R_Init_ExportTariffValue extends Rule implements C_Case {
  private D_Case doc;

  public R_Init_ExportTariffValue(D_Case doc) {
    this.doc = doc;
  }
  /**
   * Executes during Init event.
   * Disables the export tariff value segment.
   * @param e execute event.
   */
  public void apply(KernelEvent e) {
    // Only event data of this segment type is disabled. Any other data passes through unchanged by
    // this rule.
    if (e.getData() instanceof DS_ExportTariffValue) {
       DS_ExportTariffValue itm = (DS_ExportTariffValue)e.getData();
       itm.setEnabled(false);
     }
  }
}
