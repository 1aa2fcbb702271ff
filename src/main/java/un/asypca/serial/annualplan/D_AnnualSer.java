/*
 * Defines the annual serial document. Its data model has a work date, time zone, year, serial code
 * and language at the top level, plus a SER segment holding an initial and a current value. Client
 * rules initialise the document on DOCUMENT_INIT, validate the year, and copy INI into CUR when
 * INI is verified. A nested finder lets users search and list entries by year and serial.
 */
package un.asypca.serial.annualplan;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_ValidYear;

import un.kernel.core.KDocument;

public class D_AnnualSer extends KDocument implements C_AnnualSer {
    public D_AnnualSer() {
        super("AnnualSer");
    }

    public void define_DataModel() {
        add("WDE"); // Work date
        add("TMZ"); // Time zone

        add("YER");
        add("CHR");

        // Serial control 
        DataSet ser = seg("SER");
        ser.add("INI");
        ser.add("CUR");

        // Auxiliary info
        add("LNG"); // Language
    }

    public void define_FinderModel() {
        setFinderInfo(new FinderInfoImpl());
    }

    public void define_ReferenceModel() {
    }

    public void define_CrossImplHTModel() {
    }

    public void define_ClientBusinessRule() {
        // R_Init_Document fills the work date and sets which fields are enabled according to the
        // operation class.
        addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);

        // year validation
        de("YER").addRule(new KR_ValidYear(), KernelEventConstants.DATA_VERIFY);

        // On verification of INI, R_SetBase copies its value into the sibling CUR field, but only
        // for the New operation class.
        ds("SER").de("INI").addRule(new R_SetBase(), KernelEventConstants.DATA_VERIFY);
    }

    /**
     * Defines the finder. Year and serial are both searchable and shown in results, and results
     * are sorted by year with sort code 2.
     */
    public static class FinderInfoImpl extends FinderInfo {
        protected void define_FinderModel() {

            addFinder_SearchFld(de("YER"), D_AnnualSer.lng("Year"), "so.kernel.core.types.Integer");
            addFinder_SearchFld(de("CHR"), D_AnnualSer.lng("Serial"), "so.kernel.core.types.String");

            addFinder_ViewFld(de("YER"), D_AnnualSer.lng("Year"));
            addFinder_ViewFld(de("CHR"), D_AnnualSer.lng("Serial"));

            // ordre de recherche
            setDefaultSort(de("YER"), 2);
        }
    }

    /**
     * This method is private, yet the nested finder class can call it because Java grants access
     * within the enclosing class.
     */
    private static String lng(String property) {
        return IntlObj.createMessage("un.asypca", property);
    }
}
