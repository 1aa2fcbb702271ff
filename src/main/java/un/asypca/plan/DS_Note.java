package un.asypca.plan;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.interfaces.KDocumentInterface;

/**
 * Note Document
 */
public class DS_Note 
  extends KNumberedSubDocument
{
    /*
     * Returns a localized message
     */
    private static String lng(String Label)
    {
        return IntlObj.createMessage("un.asypca", Label);
    }

    /**
     *  Function to define the ClientBusinessRule of the NoteLine document
     */
    public void define_ClientBusinessRule()
    {
        // Every note field is disabled, so a note cannot be edited from the client form.
        ds(C_Plan.AUT).de(C_Plan.USR).setEnabled(false);
        ds(C_Plan.AUT).de(C_Plan.NAM).setEnabled(false);
        de(C_Plan.DAT).setEnabled(false);
        de(C_Plan.DSC).setEnabled(false);
    }
    
    /**
     *  Function to define the DataModel for the document
     */
    public void define_DataModel()
    {
        // AUT groups the author's username and name under one segment.
        DataSet aut=seg(C_Plan.AUT);
        aut.add(C_Plan.USR);
        aut.add(C_Plan.NAM);
        add(C_Plan.DAT).setDateType();
        add(C_Plan.DSC);
        
        // Loading the default names
        setHumanName();
    }
    
    public void define_DocumentRules(KDocumentInterface parent)
    {
    }
    
    public boolean isEmpty()
    {
        // A null description reads as "" here, and whitespace is trimmed, so "   " counts as
        // empty; author and date are not checked.
        return "".equals(de(C_Plan.DSC).getString("").trim());
    }
    
    /*
     * Set default Human names for the fields
     */
    public void setHumanName()
    {
        DataSet au=ds(C_Plan.AUT);
        au.de(C_Plan.USR).setHumanName(lng("Author Username"));
        au.de(C_Plan.NAM).setHumanName(lng("Author Name"));
        de(C_Plan.DAT).setHumanName(lng("Date"));        
        de(C_Plan.DSC).setHumanName(lng("Description"));
    }
}
