package un.asypca.casefile;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Rule that disables the import tariff duty paid segment.
 */

public class R_Init_ImportTariffDutyPaid extends Rule implements C_Case {
  private D_Case doc;

  public R_Init_ImportTariffDutyPaid(D_Case doc) {
    this.doc = doc;
  }
  /**
   * Executes during Init event.
   * Disables the import tariff duty paid segment.
   * @param e execute event.
   */
  public void apply(KernelEvent e) {
    // Only event data of this segment type is disabled. Any other data passes through unchanged by
    // this rule.
    if (e.getData() instanceof DS_ImportTariffDutyPaid) {
       DS_ImportTariffDutyPaid itm = (DS_ImportTariffDutyPaid)e.getData();
       itm.setEnabled(false);
     }
  }
}
