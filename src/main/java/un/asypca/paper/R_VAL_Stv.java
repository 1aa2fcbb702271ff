/*
 * Recomputes the value totals of a VIT group from the national amounts NMU of its INV, EFR, IFR,
 * INS, OTC and DED parts. Costs are the sum of the four charges minus deductions; CIF is invoice
 * plus those costs, and STV takes the CIF value. It runs only under a started operation other than
 * "View".
 */
package un.asypca.paper;

import java.math.BigDecimal;

import so.kernel.core.AbstractOperation;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;

public class R_VAL_Stv extends Rule {

	private static R_VAL_Stv sharedInstance = null;

	private R_VAL_Stv() {
	}

	public static final R_VAL_Stv sharedInstance() {
		if (null == sharedInstance) {
			sharedInstance = new R_VAL_Stv();
		}
		return sharedInstance;
	}

	public void apply(KernelEvent e) {
		DataField d = e.getDataField();
		D_WrkPaper wrk = (D_WrkPaper) d.getDocument();
		// The totals are taken from the VIT group above the changed field.
		DataSet vit =  d.getAncestor("VIT");
		AbstractOperation startedOperation = wrk.getStartedOperation();
		if (startedOperation != null) {
			if (!"View".equals(startedOperation.getName())) {
				
				// A blank NMU counts as zero through the default.
				BigDecimal amt_inv = GlobalConfigUtilities.getBigDecimal(vit.ds("INV").ds("AMT").de("NMU"), "NMU", BigDecimal.ZERO);
				BigDecimal amt_efr = GlobalConfigUtilities.getBigDecimal(vit.ds("EFR").ds("AMT").de("NMU"), "NMU", BigDecimal.ZERO);
				BigDecimal amt_ifr = GlobalConfigUtilities.getBigDecimal(vit.ds("IFR").ds("AMT").de("NMU"), "NMU", BigDecimal.ZERO);
				BigDecimal amt_ins = GlobalConfigUtilities.getBigDecimal(vit.ds("INS").ds("AMT").de("NMU"), "NMU", BigDecimal.ZERO);
				BigDecimal amt_otc = GlobalConfigUtilities.getBigDecimal(vit.ds("OTC").ds("AMT").de("NMU"), "NMU", BigDecimal.ZERO);
				BigDecimal amt_ded = GlobalConfigUtilities.getBigDecimal(vit.ds("DED").ds("AMT").de("NMU"), "NMU", BigDecimal.ZERO);
				
				// E.g. INV 1000, EFR 50, IFR 20, INS 10, OTC 5 and DED 15 give CST 70 and CIF
				// 1070.
				BigDecimal amt_cst = amt_efr.add(amt_ifr.add(amt_ins.add(amt_otc))).subtract(amt_ded);
				BigDecimal amt_cif = amt_inv.add(amt_efr.add(amt_ifr.add(amt_ins.add(amt_otc)))).subtract(amt_ded);
				vit.de("CST").setDouble(amt_cst.doubleValue());
				vit.de("CST").changeOriginalContent();
				
				vit.de("CIF").setDouble(amt_cif.doubleValue());
				vit.de("CIF").changeOriginalContent();
				
				// STV is set to the same value as CIF.
				BigDecimal amt_stv = amt_cif;
				vit.de("STV").setDouble(amt_stv.doubleValue());
				vit.de("STV").changeOriginalContent();
			}
		}
	}	

}
