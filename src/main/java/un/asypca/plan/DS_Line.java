/*
 * Describes one numbered plan line: a reference number, company and group segments each holding a
 * code and a name, and a date segment with start date, end date and week count. define_DataModel
 * builds these fields and then calls setHumanName to label them with localized text, so the labels
 * depend on the fields already existing.
 */
package un.asypca.plan;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.interfaces.KDocumentInterface;

public class DS_Line 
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
     *  Function to define the DataModel for the document
     */
    public void define_DataModel()
    {
        add(C_Plan.NBR);

        DataSet CMP = seg(C_Plan.CMP);
        CMP.add(C_Plan.COD);
        CMP.add(C_Plan.NAM);

        DataSet GRP = seg(C_Plan.GRP);
        GRP.add(C_Plan.COD);
        GRP.add(C_Plan.NAM);

        DataSet DAT = seg(C_Plan.DAT);
        // Only the start and end dates are typed as dates here; the week count is added without a
        // type or default.
        DAT.add(C_Plan.STA).setDateType();
        DAT.add(C_Plan.END).setDateType();
        DAT.add(C_Plan.WKS);
        
        // Loading the default names
        setHumanName();
    }
    
    
    public void define_DocumentRules(KDocumentInterface parent)
    {
    }
    
    /*
     * Checking if the line is emlpty
     */
    public boolean isEmpty()
    {
        // Always returns false, so a line is never reported as empty whatever its fields hold.
        return false;
    }
    
    /*
     * Set default Human names for the fields
     */
    public void setHumanName()
    {
        // Relies on define_DataModel having already created each segment and field, because ds and
        // de look up existing entries by name.
        de(C_Plan.NBR).setHumanName(lng("Plan Reference #"));
        DataSet CMP = ds(C_Plan.CMP);
        CMP.de(C_Plan.COD).setHumanName(lng("Company Code"));
        CMP.de(C_Plan.NAM).setHumanName(lng("Company Name"));

        DataSet GRP = ds(C_Plan.GRP);
        GRP.de(C_Plan.COD).setHumanName(lng("Group Code"));
        GRP.de(C_Plan.NAM).setHumanName(lng("Groupe Name"));

        DataSet DAT = ds(C_Plan.DAT);
        DAT.de(C_Plan.STA).setHumanName(lng("Starting Date"));
        DAT.de(C_Plan.END).setHumanName(lng("Ending Date"));
        DAT.de(C_Plan.WKS).setHumanName(lng("Duration (Weeks)"));
    }
}
