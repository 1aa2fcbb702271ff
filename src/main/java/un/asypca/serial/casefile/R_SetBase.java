package un.asypca.serial.casefile;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_SetBase extends Rule implements C_CaseSer
{
   public void apply(KernelEvent e)
   {
       DataField ini = e.getDataField();
       D_CaseSer exi = (D_CaseSer) ini.getDocument();
       // For a new document the current value starts at the entered initial value.
       if (exi.getOperationClassName().equals(OC_NEW)){
         ini.getParent().de(CUR).tryToSetContent(ini.getContent());
         // CUR follows INI only when the operation class is OC_NEW. On amend, CUR keeps its stored
         // value. The copied value is also made the original content.
         ini.getParent().de(CUR).changeOriginalContent();
       }
       return;
   }
}
