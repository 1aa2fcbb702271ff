package un.asypca.cashMgt;

import so.kernel.core.DataField;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * This rule is used to calculate total fees
 *
 */
public class R_CalculateTotal extends Rule
{

    /**
     * The constructor of this rule
     */
    public R_CalculateTotal(int sectionNbr)
    {
        // Selects the total to compute: 1 is the row sum, 2 is the amount paid, 3 is the balance.
        // Any other value only normalises the field.
        this.sectionNbr = sectionNbr;
    }

    /**
     * This is the unique method must be implemented
     */
    public void apply(KernelEvent e)
    {
        // The fields used by the rule
        DataField d = e.getDataField();
        D_cashMgt doc = (D_cashMgt) d.getDocument();
        // A field with no document is ignored. A document that is not a D_cashMgt fails the cast.
        if (doc == null)
        {
            return;
        }

        // A blank triggering field is set to 0.00 before any total is computed.
        if (d.getString("").equals(""))
        {
            d.setDouble(0.00);
        }

        double total = 0.00;
        switch (sectionNbr)
        {
            // Total of means of payment table
            case 1:
                KNumberedSubDataSet mop_sds = (KNumberedSubDataSet) doc.ds(C_cashMgt.MOP);
                // Rows are numbered from 1 to countDocuments().
                for (int i = 1; i <= mop_sds.countDocuments(); i++)
                {
                    DS_cashMop mop = (DS_cashMop) mop_sds.at(i);
                    // A row with no amount counts as 0. For example, 100.50 + 49.50 gives 150.00.
                    total = total + mop.de(C_cashMgt.AMT).getDouble(0.00);
                }

                doc.ds(C_cashMgt.AMT).de(C_cashMgt.MOP).setDouble(total);
                doc.ds(C_cashMgt.AMT).de(C_cashMgt.MOP).changeOriginalContent();
                break;
                
                // Total Amount Paid
            case 2:
                doc.ds(C_cashMgt.AMT).de(C_cashMgt.TOT).setDouble(doc.ds(C_cashMgt.AMT).de(C_cashMgt.MOP).getDouble(0.00));
                doc.ds(C_cashMgt.AMT).de(C_cashMgt.TOT).changeOriginalContent();
                break;
                
                // Transaction balance
            case 3:
                // For example, PRE 500 and MOP 150 give CUR 350. The result goes negative when
                // more is paid than the previous balance.
                doc.ds(C_cashMgt.BAL).de(C_cashMgt.CUR).setDouble(doc.ds(C_cashMgt.BAL).de(C_cashMgt.PRE).getDouble(0.00) - doc.ds(C_cashMgt.AMT).de(C_cashMgt.MOP).getDouble(0.00));
                doc.ds(C_cashMgt.BAL).de(C_cashMgt.CUR).changeOriginalContent();
                break;
        }
    }

    /**
     * Fields used by this Rule
     */
    private int sectionNbr = 0;
}
