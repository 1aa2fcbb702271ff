package un.asypca.serial.paper;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_SetBase extends Rule implements C_PaperSer
{
   public void apply(KernelEvent e)
   {
       DataField ini = e.getDataField();
       D_PaperSer exi = (D_PaperSer) ini.getDocument();
       // For a new document the current value starts at the entered initial value.
       if (exi.getOperationClassName().equals(OC_NEW)){
         ini.getParent().de(CUR).tryToSetContent(ini.getContent());
         // Only OC_NEW copies INI into CUR, so amending INI leaves the stored CUR untouched. The
         // copied value is also marked as original content.
         ini.getParent().de(CUR).changeOriginalContent();
       }
       return;
   }
}
