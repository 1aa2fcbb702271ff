/*
 * Defines the cash management receipt document. It has a key, an operation segment, a receipt
 * reference, amounts, company, case file and balance segments, plus a numbered table of
 * means-of-payment rows built from DS_cashMop. define_DataModel builds the structure and ends by
 * applying the labels. define_ClientBusinessRule ties the working date WDE to the three historized
 * tables. On verify, its rules group the payment rows, copy AMT.MOP into AMT.TOT, and set BAL.CUR
 * to BAL.PRE minus AMT.MOP. applyMiddleEvent passes the document's language fields on to event
 * sources.
 */
package un.asypca.cashMgt;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.util.AWClientTranslator;

/**
 * This class is documents wrapper for CASH Management
 *
 */
public class D_cashMgt extends KDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * A public, mutable flag initialised to false; nothing in this class reads or changes it.
     */
    public boolean alreadyGroupingMops = false;

    public D_cashMgt()
    {
        // The root element name comes from C_cashMgt.cashManagement.
        super(C_cashMgt.cashManagement);
    }

    @Override
    public void define_DataModel()
    {
        // Identification of Quittance
        key(C_cashMgt.INSTANCE_ID);
        // WDE holds the working date. R_CheckMopLimit and R_CheckValidBankCode cast its content to
        // Date to query the historized tables, so it must hold a Date when those rules run.
        add(C_cashMgt.WDE);
        
        // Operation
        DataSet ope = seg(C_cashMgt.OPE);
        // The operation segment has its own DAT, separate from the top-level DAT added a few lines
        // below; setDateType makes each a date field.
        ope.add(C_cashMgt.DAT).setDateType();
        ope.add(C_cashMgt.SFT);
        ope.add(C_cashMgt.NBR);
        
        add(C_cashMgt.TMZ);
        add(C_cashMgt.DAT).setDateType();
        
        // Quittance Reference
        DataSet ide = seg(C_cashMgt.IDE);
        // TOT is a segment nested inside IDE with its own MOP field, which is separate from
        // AMT.MOP.
        DataSet tot = ide.seg(C_cashMgt.TOT);
        tot.add(C_cashMgt.MOP);
        ide.add(C_cashMgt.YEA);
        ide.add(C_cashMgt.COD);
        ide.add(C_cashMgt.NAM);
        ide.add(C_cashMgt.SER);
        ide.add(C_cashMgt.NBR);
        
        // Identificationn of the amounts
        DataSet amt = seg(C_cashMgt.AMT);
        amt.add(C_cashMgt.TOT);
        amt.add(C_cashMgt.MOP);
        
        // Company Identification
        DataSet cmp = seg(C_cashMgt.CMP);
        cmp.add(C_cashMgt.COD);
        cmp.add(C_cashMgt.NAM);
        cmp.add(C_cashMgt.ADD);
        cmp.add(C_cashMgt.FLG);
        
        DataSet cse = seg(C_cashMgt.CSE);
        cse.add(C_cashMgt.YEA); // year
        cse.add(C_cashMgt.SER); // Serial
        cse.add(C_cashMgt.NBR); // Number
        cse.add(C_cashMgt.DAT).setDateType(); // Date
        cse.add(C_cashMgt.REF);
        cse.add(C_cashMgt.TYP);
        
        // BAL.CUR is never typed in: R_CalculateTotal case 3 fills it as BAL.PRE minus AMT.MOP.
        DataSet bal = seg(C_cashMgt.BAL);
        bal.add(C_cashMgt.PRE);
        bal.add(C_cashMgt.CUR);
        
        // set the locale
        AWClientTranslator.setLocale(this);
        
        // define numbered subdocuments
        numberedItm(C_cashMgt.MOP, new DS_cashMop(this));
        
        // Labels are applied as the last step of the model definition, so they exist whenever the
        // model does.
        define_DataInformation();
    }

    @Override
    public void define_DataInformation()
    {
        setHumanName(lng("Cash Casefile Identification"));
        de(C_cashMgt.DAT).setHumanName(lng("Quittance Date"));
        
        ds(C_cashMgt.IDE).setHumanName(lng("Quitance Reference"));
        ds(C_cashMgt.IDE).de(C_cashMgt.YEA).setHumanName(lng("Quitance Reference Year"));
        ds(C_cashMgt.IDE).de(C_cashMgt.COD).setHumanName(lng("Quitance Reference Office Code"));
        ds(C_cashMgt.IDE).de(C_cashMgt.NAM).setHumanName(lng("Quitance Reference Office Name"));
        ds(C_cashMgt.IDE).de(C_cashMgt.SER).setHumanName(lng("Quitance Reference Serial"));
        ds(C_cashMgt.IDE).de(C_cashMgt.NBR).setHumanName(lng("Quitance Reference Number"));
        
        ds(C_cashMgt.AMT).setHumanName(lng("Amounts"));
        ds(C_cashMgt.AMT).de(C_cashMgt.TOT).setHumanName(lng("Total Amount Paid"));
        ds(C_cashMgt.AMT).de(C_cashMgt.MOP).setHumanName(lng("Total Collected by Means of Payment"));
        
        ds(C_cashMgt.CMP).setHumanName(lng("Company Identification"));
        ds(C_cashMgt.CMP).de(C_cashMgt.COD).setHumanName(lng("Company Code"));
        ds(C_cashMgt.CMP).de(C_cashMgt.NAM).setHumanName(lng("Company Name"));
        ds(C_cashMgt.CMP).de(C_cashMgt.ADD).setHumanName(lng("Company Address"));
        
        ds(C_cashMgt.CSE).setHumanName(lng("Case File Identification"));
        ds(C_cashMgt.CSE).de(C_cashMgt.YEA).setHumanName(lng("Case File Year"));
        ds(C_cashMgt.CSE).de(C_cashMgt.SER).setHumanName(lng("Case File Serial"));
        ds(C_cashMgt.CSE).de(C_cashMgt.NBR).setHumanName(lng("Case File Number"));
        ds(C_cashMgt.CSE).de(C_cashMgt.DAT).setHumanName(lng("Case File Date"));
        ds(C_cashMgt.CSE).de(C_cashMgt.TYP).setHumanName(lng("Case File Audit Type"));
        ds(C_cashMgt.CSE).de(C_cashMgt.REF).setHumanName(lng("Case File Reference"));
        
        ds(C_cashMgt.BAL).setHumanName(lng("Balance"));
        ds(C_cashMgt.BAL).de(C_cashMgt.PRE).setHumanName(lng("Previous Balance"));
        ds(C_cashMgt.BAL).de(C_cashMgt.CUR).setHumanName(lng("Current Balance"));
        
        // Mode of payments
        ds(C_cashMgt.MOP).setHumanName(lng("Mode of Payment"));
    }

    @Override
    public void define_FinderModel()
    {
        // The finder layout comes from the single shared F_cashMgt.finder instance.
        define_Finder(F_cashMgt.finder);

    }

    @Override
    public void define_ReferenceModel()
    {
    }

    @Override
    public void define_CrossImplHTModel()
    {
        // Registers each reference table with its change event; the set-date rules on WDE target
        // these same three tables.
        this.defineHistorizedTable(C_cashMgt.UN_BNK_TAB, C_cashMgt.BNK_TAB_EVENT);
        this.defineHistorizedTable(C_cashMgt.UN_MOP_TAB, C_cashMgt.MOP_TAB_EVENT);
        this.defineHistorizedTable(C_cashMgt.UN_CUO_TAB, C_cashMgt.CUO_TAB_EVENT);
    }

    @Override
    public void define_AttachedFinderRule()
    {
        // Company table finder
        ds(C_cashMgt.CMP).de(C_cashMgt.COD).setAttachedFinder("Cmp", "code", lng("Company"));
        // The company finder's init rule is built with this document's WDE field.
        ds(C_cashMgt.CMP).de(C_cashMgt.COD).getAttachedFinder().addRule(new R_Init_Finder_Historized(de(C_cashMgt.WDE)));

    }
    
    @Override
    public TransactionEvent applyMiddleEvent(int eventType, DataSet source)
    {
        // LNG and LCT are copied only when the source exists, has no LNG of its own and this
        // document has one. LCT is copied on the strength of LNG's presence alone, and a source
        // that already has LNG keeps it.
        if (source != null && source.de("LNG") == null && de("LNG") != null)
        {
            source.add("LNG").copyFrom(de("LNG"));
            source.add("LCT").copyFrom(de("LCT"));
        }
 
        return super.applyMiddleEvent(eventType, source);
    }
    
    @Override
    public void define_ClientBusinessRule()
    {
        
        // There is one set-date rule on WDE per historized table, and each gets a fresh empty
        // DataField.
        Rule rule = KR_HTSetDateFactory.getSetDateRule(this, C_cashMgt.UN_BNK_TAB, new DataField());
        de(C_cashMgt.WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);

        rule = KR_HTSetDateFactory.getSetDateRule(this, C_cashMgt.UN_MOP_TAB, new DataField());
        de(C_cashMgt.WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);

        rule = KR_HTSetDateFactory.getSetDateRule(this, C_cashMgt.UN_CUO_TAB, new DataField());
        de(C_cashMgt.WDE).addRule(rule, KernelEventConstants.DATA_VERIFY);
        
        // Set the name for the selected customs office code
        ds(C_cashMgt.IDE).de(C_cashMgt.COD).addRule(KR_HTConnectorFactory.getHTConnectorRule(this, C_cashMgt.UN_CUO_TAB, 0, "CUO_COD",
                new Data[]{ ds(C_cashMgt.IDE).de(C_cashMgt.NAM) }, new String[]{ "CUO_NAM" }), KernelEventConstants.DATA_VERIFY);

        // Mandatory customs office code
        ds(C_cashMgt.IDE).de(C_cashMgt.COD).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
        
        // Mandatory company code
        ds(C_cashMgt.CMP).de(C_cashMgt.COD).addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
        
        // This rule runs at document init, not on data verify like the others.
        addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
        
        // Form the multiplexed means of payments where needed
        ds(C_cashMgt.MOP).addRule(new R_GroupTogetherMops(), KernelEventConstants.DATA_VERIFY);
        
        // Total collected by means of payment
        ds(C_cashMgt.AMT).de(C_cashMgt.MOP).addRule(new R_CalculateTotal(2), KernelEventConstants.DATA_VERIFY);
        
        // Calculate balance
        ds(C_cashMgt.BAL).de(C_cashMgt.PRE).addRule(new R_CalculateTotal(3), KernelEventConstants.DATA_VERIFY);
        // Both AMT.MOP and BAL.PRE trigger case 3, so BAL.CUR is recomputed when either changes;
        // for example, PRE 500 and MOP 120 give CUR 380.
        ds(C_cashMgt.AMT).de(C_cashMgt.MOP).addRule(new R_CalculateTotal(3), KernelEventConstants.DATA_VERIFY);
        
        // The company finder rule is installed together with the client business rules.
        define_AttachedFinderRule();
    }
 
    public static String lng(String s)
    {
        return IntlObj.createMessage("un.asypca", s);
    }
}
