/*
 * Search tool for plan documents, shared through the single static FINDER instance that D_Plan
 * passes to define_Finder. Its model lists four search fields (company code, year, reference,
 * working date) and four result columns, and sorts results by working date.
 */
package un.asypca.plan;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Plan
  extends FinderInfo
{
    /*
     *  Global static instance of finder object of F_Plan
     */
    public static F_Plan FINDER=new F_Plan();  
    
    /*
     * Returns a localized message
     */
    private static String lng(String Label)
    {
        return IntlObj.createMessage("un.asypca", Label);
    }

    /*
     * Define the Finder Model to this searching tool
     */
    protected void define_FinderModel()
    {
        setStatusSearching(true);

        addFinder_SearchFld(ds(C_Plan.CMP).de(C_Plan.COD), lng("Company Code"), "so.kernel.core.types.String",-1);
        addFinder_SearchFld(ds(C_Plan.PLA).de(C_Plan.YEA), lng("Year"), "so.kernel.core.types.Integer");
        addFinder_SearchFld(ds(C_Plan.PLA).de(C_Plan.REF), lng("Reference"), "so.kernel.core.types.String",-1);
        // The working date is searched as a String, although its result column below is shown in
        // Date format.
        addFinder_SearchFld(de(C_Plan.WDE), lng("Working Date"), "so.kernel.core.types.String",-1);

        // Result columns differ from the search fields: company code can be searched on but is not
        // shown, and the total is shown but cannot be searched on.
        addFinder_ViewFld(ds(C_Plan.PLA).de(C_Plan.YEA), lng("Year"));
        addFinder_ViewFld(ds(C_Plan.PLA).de(C_Plan.REF), lng("Reference"));
        addFinder_ViewFld(de(C_Plan.WDE), lng("Working Date"), "Date");
        addFinder_ViewFld(de(C_Plan.TOT), lng("Total PCA Planned"));
        
        setDefaultSort(de(C_Plan.WDE), 2);
        setMaximizable(true);
    }
}
