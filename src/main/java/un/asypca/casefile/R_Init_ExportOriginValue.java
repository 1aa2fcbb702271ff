package un.asypca.casefile;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Rule that disables the export origin value segment.
 */

public class R_Init_ExportOriginValue extends Rule implements C_Case {
  private D_Case doc;

  public R_Init_ExportOriginValue(D_Case doc) {
    this.doc = doc;
  }
  /**
   * Executes during Init event.
   * Disables the export origin value segment.
   * @param e execute event.
   */
  public void apply(KernelEvent e) {
    // Only event data of this segment type is disabled. Any other data passes through unchanged by
    // this rule.
    if (e.getData() instanceof DS_ExportOriginValue) {
       DS_ExportOriginValue itm = (DS_ExportOriginValue)e.getData();
       itm.setEnabled(false);
     }
  }
}
