/*
 * Initializes an audit item: it stamps WDE with the server date and gives a missing query flag
 * default values.
 */
package un.asypca.paper;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyref.sharedUtils.AWTimeUtil;

public class R_Init_Item extends Rule {

    public R_Init_Item() {
        super();
    } 

      public void apply(KernelEvent e) {
        if(e.getData() instanceof DS_AuditSadItm)
        {
          DS_AuditSadItm itm = (DS_AuditSadItm) e.getData();
          D_WrkPaper doc = (D_WrkPaper)itm.getDocument();
          itm.de("WDE").tryToSetContent(AWTimeUtil.getServerDate());
          System.out.println("R_Init_Item: ITM woring date " + itm.de("WDE").getString(""));

          // Defaults apply only when the indicator is null, so an item that already has a query
          // flag keeps its flag and message.
          if (itm.ds("QRY").de("IND").getContent() == null) {
            itm.ds("QRY").de("IND").tryToSetContent(false);
            itm.ds("QRY").de("MSG").tryToSetContent("");
            itm.ds("QRY").de("IND").changeOriginalContent();
            itm.ds("QRY").de("MSG").changeOriginalContent();
          }
        }
      }
}
