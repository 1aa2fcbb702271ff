package un.asypca.casefile;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Rule that disables the import origin value segment.
 */

public class R_Init_ImportOriginValue extends Rule implements C_Case {
  private D_Case doc;

  public R_Init_ImportOriginValue(D_Case doc) {
    this.doc = doc;
  }
  /**
   * Executes during Init event.
   * Disables the import origin value segment.
   * @param e execute event.
   */
  public void apply(KernelEvent e) {
    // Only event data of this segment type is disabled. Any other data passes through unchanged by
    // this rule.
    if (e.getData() instanceof DS_ImportOriginValue) {
       DS_ImportOriginValue itm = (DS_ImportOriginValue)e.getData();
       itm.setEnabled(false);
     }
  }
}
