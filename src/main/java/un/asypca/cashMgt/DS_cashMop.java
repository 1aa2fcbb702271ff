package un.asypca.cashMgt;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.kernel.core.rules.KR_HTConnectorFactory;

/**
 * One row of the numbered MOP table in D_cashMgt, holding code, description, reference, bank and
 * amount.
 */
public class DS_cashMop extends KNumberedSubDocument
{
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the one-argument constructor and not serialized. A row built with the
     * no-argument constructor gives its lookup rules a null document.
     */
    private transient KDocument doc = null;
    
    public DS_cashMop(KDocument parent)
    {
        this();
        this.doc = parent;
    }

    public DS_cashMop()
    {
        super();
    }
    
    @Override
    public void define_DataModel()
    {
        add("COD");
        add("NAM");
        add("REF");
        add("BNK");
        add("AMT");
        define_DataInformation();
    }

    @Override
    public void define_DataInformation()
    {
        setHumanName(lng("Mode of Payment"));
        de("COD").setHumanName(lng("Means of Payment Code"));
        de("NAM").setHumanName(lng("Means of Payment Description"));
        de("REF").setHumanName(lng("Means of Payment Reference"));
        de("BNK").setHumanName(lng("Means of Payment Bank"));
        de("AMT").setHumanName(lng("Means of Payment Amount"));
    }
    
    @Override
    public void define_ClientBusinessRule()
    {
        // Check that the bank code entered exists in the bank table (BNK_COD)
        Rule rule = KR_HTConnectorFactory.getHTConnectorRule(doc, C_cashMgt.UN_BNK_TAB, 0, C_cashMgt.BNK_COD, new Data[0], new String[0]);
        // Empty arrays mean the bank lookup only validates the code and copies no columns back.
        de("BNK").addRule(rule, KernelEventConstants.DATA_VERIFY);
     
        // Set the comment (MOP_DSC) for the selected mode of payment code (MOP_COD)
        de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(doc, C_cashMgt.UN_MOP_TAB, 0, C_cashMgt.MOP_COD,
                new Data[]{ de("NAM") }, new String[]{ "MOP_DSC" }), KernelEventConstants.DATA_VERIFY);
        
        //populate payment total
        de("AMT").addRule(new R_CalculateTotal(1), KernelEventConstants.DATA_VERIFY);

        //check validity of payment limits
        de("AMT").addRule(new R_CheckMopLimit(), KernelEventConstants.DATA_VERIFY);

        //check validity of the bank for the given means of payment
        addRule(new R_isBankCodeRequired(), KernelEventConstants.DATA_VERIFY);

        // update count of modes of payment 
        addRule(new R_UpdateNbrOfMops(), KernelEventConstants.DATA_VERIFY);
        
        // check MOP data
        addRule(new R_CheckMopData(), KernelEventConstants.DATA_VERIFY);
    }  
    
    public boolean isEmpty()
    {
        // A row is empty only when COD is exactly empty. A whitespace-only code is not trimmed, so
        // that row is not empty.
        return ("".equals(de("COD").getString("")));
    }
    
    static public String lng(String s)
    {
        return IntlObj.createMessage("un.asypca", s);
    }
}
