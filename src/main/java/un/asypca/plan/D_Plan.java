package un.asypca.plan;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_DataMandatory;

import un.asypca.plan.rules.R_AttachedFinder_Company;
import un.asypca.plan.rules.R_AttachedFinder_Group;
import un.asypca.plan.rules.R_CalculateEndDate;
import un.asypca.plan.rules.R_CompanyInfo;
import un.asypca.plan.rules.R_ExtractYear;
import un.asypca.plan.rules.R_GroupInfo;
import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTSetDateFactory;

/**
 * Master document of an annual plan: working date, plan year and reference, a LIND entry segment,
 * numbered LIN lines and NOT notes, a total and a status.
 */
public class D_Plan
  extends KDocument
{
    /*
     * Returns a localized message
     */
    private static String lng(String Label)
    {
        return IntlObj.createMessage("un.asypca", Label);
    }

    /**
     * Construct a D_Plan object.
     */
    public D_Plan()
    {
        super("Annual PCA Plan");
    }
    
    
    /**
     *  Function to define the ClientBusinessRule of the Plan document
     */
    public void define_ClientBusinessRule()
    {
        // One R_CompanyInfo instance is registered on both the line company code and WDE, so it
        // runs again when either is verified.
        R_CompanyInfo companyInfo = new R_CompanyInfo(this);
        // Attaching the company attached finder to the company code
        ds(C_Plan.LIND).ds(C_Plan.CMP).de(C_Plan.COD).setAttachedFinder("AF_CMP_FINDER",
          "AF_CMP_CODE", lng("Company Finder"));
        // Attaching the company finder rule to work the company finder
        ds(C_Plan.LIND).ds(C_Plan.CMP).de(C_Plan.COD).getAttachedFinder().addRule(new R_AttachedFinder_Company(
          de(C_Plan.WDE), ds(C_Plan.LIND).ds(C_Plan.CMP).de(C_Plan.COD)));

        // Attaching the grop attached finder to the group code
        ds(C_Plan.LIND).ds(C_Plan.GRP).de(C_Plan.COD).setAttachedFinder("AF_GRP_FINDER",
                                "AF_GRP_CODE", lng("Group Finder"));
        // Attaching the group finder rule to work the group finder
        ds(C_Plan.LIND).ds(C_Plan.GRP).de(C_Plan.COD).getAttachedFinder().addRule(new R_AttachedFinder_Group(
          de(C_Plan.WDE), ds(C_Plan.LIND).ds(C_Plan.GRP).de(C_Plan.COD)));
        
        ds(C_Plan.LIND).ds(C_Plan.CMP).de(C_Plan.COD).addRule(companyInfo, KernelEventConstants.DATA_VERIFY);
        // WDE changes also re-run the company lookup.
        de(C_Plan.WDE).addRule(companyInfo, KernelEventConstants.DATA_VERIFY);
        
        // Adding the rule which retrieves the name of the group filling the group code
        R_GroupInfo groupInfo=new R_GroupInfo(this);
        // Like the company rule, one group rule instance serves both the line group code and WDE.
        ds(C_Plan.LIND).ds(C_Plan.GRP).de(C_Plan.COD).addRule(groupInfo, KernelEventConstants.DATA_VERIFY);
        de(C_Plan.WDE).addRule(groupInfo, KernelEventConstants.DATA_VERIFY);
        
        // Disabling some fields
        ds(C_Plan.PLA).de(C_Plan.YEA).setEnabled(false);
        ds(C_Plan.LIND).ds(C_Plan.CMP).de(C_Plan.NAM).setEnabled(false);
        ds(C_Plan.LIND).ds(C_Plan.GRP).de(C_Plan.NAM).setEnabled(false);
        // END is read-only because R_CalculateEndDate derives it from STA and WKS.
        ds(C_Plan.LIND).ds(C_Plan.DAT).de(C_Plan.END).setEnabled(false);
        // The total is read-only on the client.
        de(C_Plan.TOT).setEnabled(false);
        
        // Adding the mandatory rules 
        de(C_Plan.WDE).addRule(KR_DataMandatory.sharedInstance(),
          KernelEventConstants.DATA_VERIFY);
        // YEA is disabled yet mandatory, so the user cannot type it; a rule such as R_ExtractYear
        // on WDE has to supply it, or verification fails.
        ds(C_Plan.PLA).de(C_Plan.YEA).addRule(KR_DataMandatory.sharedInstance(),
          KernelEventConstants.DATA_VERIFY);
        ds(C_Plan.PLA).de(C_Plan.REF).addRule(KR_DataMandatory.sharedInstance(),
          KernelEventConstants.DATA_VERIFY);
        
        // Adding the rule which fill the year field from the working date
        de(C_Plan.WDE).addRule(new R_ExtractYear(this),
          KernelEventConstants.DATA_VERIFY);
        
        // Adding the rule which fills the fields which bears the working date
        de(C_Plan.WDE).addRule(KR_HTSetDateFactory.getSetDateRule(this,
          C_Plan.CMP_TAB, new DataField()), KernelEventConstants.DATA_VERIFY);
        
        // Adding the rule computing the end date from the starting date and the week
        // duration
        R_CalculateEndDate endDate = new R_CalculateEndDate(this);
        // The same rule sits on STA and WKS so that changing either recomputes END.
        ds(C_Plan.LIND).ds(C_Plan.DAT).de(C_Plan.STA).addRule(endDate, KernelEventConstants.DATA_VERIFY);
        ds(C_Plan.LIND).ds(C_Plan.DAT).de(C_Plan.WKS).addRule(endDate, KernelEventConstants.DATA_VERIFY);
    }
    
    
    /**
     *  Function to define the CrossImplHTModel of the document
     */
    public void define_CrossImplHTModel()
    {
        // CMP_TAB keyed by CMP_EVENT; the same table name is given to the working-date rule in
        // define_ClientBusinessRule.
        defineHistorizedTable(C_Plan.CMP_TAB, C_Plan.CMP_EVENT);
    }
    
    /**
     *  Function to define the DataModel for the document
     */
    public void define_DataModel()
    {
        // INSTANCE_ID is the document key.
        key(C_Plan.INSTANCE_ID);
        
        add(C_Plan.WDE);
        
        DataSet PLA=seg(C_Plan.PLA);
        PLA.add(C_Plan.YEA);
        PLA.add(C_Plan.REF);
        
        add(C_Plan.TOT);
        
        // LIND holds the same field tree as DS_Line; the finders and rules in
        // define_ClientBusinessRule attach to paths under LIND.
        DataSet PLN= seg(C_Plan.LIND);
        // RNK is named directly, not through C_Plan, and starts at -1.
        PLN.add("RNK").setInteger(-1);
        PLN.add(C_Plan.NBR);

        DataSet COM=PLN.seg(C_Plan.CMP);
        COM.add(C_Plan.COD);
        COM.add(C_Plan.NAM);
        
        DataSet GRP= PLN.seg(C_Plan.GRP);
        GRP.add(C_Plan.COD);
        GRP.add(C_Plan.NAM);
        
        
        DataSet DAT= PLN.seg(C_Plan.DAT);
        DAT.add(C_Plan.STA).setDateType();
        DAT.add(C_Plan.END).setDateType();
        // WKS defaults to 1, so a fresh line already carries a one-week duration.
        DAT.add(C_Plan.WKS).setInteger(1);

        // Line Item for the plan lines
        numberedItm(C_Plan.LIN ,new DS_Line());
        
        // Line Item for the notes
        numberedItm(C_Plan.NOT ,new DS_Note());
        
        add(C_Plan.STATUS);
        
        // Loading the default names
        setHumanName();
    }
    /**
     * Function to define the Finder Model of the document
     */
    public void define_FinderModel()
    {
        // Uses the single shared F_Plan.FINDER instance.
        define_Finder(F_Plan.FINDER);
    }
    
    /*
     * Set default Human names for the fields of the master document
     */
    public void setHumanName()
    {
        de(C_Plan.WDE).setHumanName(lng("Working Date"));
        DataSet PLA= ds(C_Plan.PLA);
        PLA.de(C_Plan.YEA).setHumanName(lng("Year"));
        PLA.de(C_Plan.REF).setHumanName(lng("Reference"));

        DataSet PLN= ds(C_Plan.LIND);
        PLN.de(C_Plan.NBR).setHumanName(lng("Plan Reference #"));
        DataSet COM=PLN.ds(C_Plan.CMP);
        COM.de(C_Plan.COD).setHumanName(lng("Company Code"));
        COM.de(C_Plan.NAM).setHumanName(lng("Company Name"));
        
        DataSet GRP= PLN.ds(C_Plan.GRP);
        GRP.de(C_Plan.COD).setHumanName(lng("Group Code"));
        GRP.de(C_Plan.NAM).setHumanName(lng("Groupe Name"));
        
        DataSet DAT= PLN.ds(C_Plan.DAT);
        DAT.de(C_Plan.STA).setHumanName(lng("Starting Date"));
        DAT.de(C_Plan.END).setHumanName(lng("Ending Date"));
        DAT.de(C_Plan.WKS).setHumanName(lng("Duration (Weeks)"));
        
        de(C_Plan.TOT).setHumanName(lng("Total PCA Planned"));
        de(C_Plan.STATUS).setHumanName(lng("Status"));
    }
    
}
