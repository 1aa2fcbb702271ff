/*
 * Moves a pending code from the data set's TMP element into NB1, then clears TMP. It does nothing
 * while TMP is empty.
 */
package un.asypca.paper;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class
  R_FillCommCode
extends Rule {

	
  private DataSet
    dataSet;

  public 
  R_FillCommCode
  ( DataSet
      dataSet
  ) {
    this.dataSet = dataSet;
  }
  
  protected void 
  apply
  ( KernelEvent
      e
  ) {
    if (dataSet.de("TMP").getString("").equals("")) return;
    dataSet.de("NB1").tryToSetContent(dataSet.de("TMP").getContentString());
    // Clearing TMP makes the next event return early instead of copying again.
    dataSet.de("TMP").tryToSetContent(null);
  }
}
