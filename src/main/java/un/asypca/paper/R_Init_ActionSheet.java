/*
 * Disables an action-sheet data set as it is initialized; event data of any other type is left
 * untouched.
 */
package un.asypca.paper;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_Init_ActionSheet extends Rule implements C_WrkPaper {
    private D_WrkPaper doc;

    /**
     * Constructor 
     */
    public R_Init_ActionSheet(D_WrkPaper doc) {
        super();
        this.doc = doc;
    }

    public void apply(KernelEvent e) {
      if(e.getData() instanceof DS_ActionSheet)
      {
        DS_ActionSheet itm = (DS_ActionSheet)e.getData();
        itm.setEnabled(false);
      } 
    }
}
