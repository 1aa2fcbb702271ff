package un.asypca.serial.paper;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_ValidYear;

import un.kernel.core.KDocument;

/**
 * Registered as "PaperSer". It has the same fields, finder and rules as D_CaseSer, so a change
 * made to one usually belongs in both.
 */
public class D_PaperSer extends KDocument implements C_PaperSer
{
    // Constructors:
    public D_PaperSer()
    {
        super("PaperSer");
    };

    // Methods.

    /**
     * Defines the DATA model of the document.
     */
    public void define_DataModel()
    {
        add(WDE);
        add(TMZ);
        add(YER);
        add(CHR);
        // The DataSet PaperSer.SER:
        DataSet ser = seg(SER);
        ser.add(INI);
        ser.add(CUR);
        add(LNG);
    }

    /**
     * Defines de FINDER model. Defines the finder model for the created SO document.
     */
    public void define_FinderModel()
    {

        this.setFinderInfo(new FinderInfoImpl());

    }

    public void define_ReferenceModel()
    {

        // This document has no enumerations.

    }

    public void define_CrossImplHTModel()
    {

        // This document has no enumerations.
    }

    /**
     * Defines de BUSINESS RULES model.
     */
    public void define_ClientBusinessRule()
    {
        addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
        de(YER).addRule(new KR_ValidYear(), KernelEventConstants.DATA_VERIFY);
        // Runs on every verification of INI. It sets CUR only for new documents.
        ds(SER).de(INI).addRule(new R_SetBase(), KernelEventConstants.DATA_VERIFY);
    }

    public static class FinderInfoImpl extends FinderInfo
    {
        /**
         * A fixed value keeps the serialized form of this finder compatible when the class
         * changes.
         */
        private static final long serialVersionUID = 1L;

        protected void define_FinderModel()
        {
            // YER is searched as an Integer and CHR as a String. The type names must match what
            // those fields hold.
            addFinder_SearchFld(de(YER), D_PaperSer.lng("Year"), "so.kernel.core.types.Integer");
            addFinder_SearchFld(de(CHR), D_PaperSer.lng("Serial"), "so.kernel.core.types.String");
            addFinder_ViewFld(de(YER), D_PaperSer.lng("Year"));
            addFinder_ViewFld(de(CHR), D_PaperSer.lng("Serial"));
            // YER is the default sort field.
            setDefaultSort(de(YER), 2);
        }
    }

    /**
     * Labels are looked up in the "un.asypca" bundle. The same keys serve search and view columns.
     */
    private static String lng(String property)
    {
        return IntlObj.createMessage("un.asypca", property);
    }

}
