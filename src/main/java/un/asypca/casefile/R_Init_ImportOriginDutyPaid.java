package un.asypca.casefile;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Rule that disables the import origin duty paid segment.
 */

public class R_Init_ImportOriginDutyPaid extends Rule implements C_Case {
  private D_Case doc;

  public R_Init_ImportOriginDutyPaid(D_Case doc) {
    this.doc = doc;
  }
  /**
   * Executes during Init event.
   * Disables the import origin duty paid segment.
   * @param e execute event.
   */
  public void apply(KernelEvent e) {
    // Only event data of this segment type is disabled. Any other data passes through unchanged by
    // this rule.
    if (e.getData() instanceof DS_ImportOriginDutyPaid) {
       DS_ImportOriginDutyPaid itm = (DS_ImportOriginDutyPaid)e.getData();
       itm.setEnabled(false);
     }
  }
}
