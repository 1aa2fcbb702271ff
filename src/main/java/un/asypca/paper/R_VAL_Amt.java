/*
 * Converts an entered foreign amount FCX into the national amount NMU using the sibling CUR
 * group's rate RAT and reference unit REF. It also keeps the rate and currency code consistent
 * when no currency is given. For import items it copies FCX into the item's tariff price. Nothing
 * past the blank-to-zero step runs without a started operation or under "View".
 */
package un.asypca.paper;

import java.math.BigDecimal;
import java.math.RoundingMode;

import so.kernel.core.AbstractOperation;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;

public class R_VAL_Amt extends Rule{

	private static R_VAL_Amt sharedInstance = null;
	
	
	private R_VAL_Amt() {
	}

	public static final R_VAL_Amt sharedInstance() {
		if (null == sharedInstance) {
			sharedInstance = new R_VAL_Amt();
		}
		return sharedInstance;
	}

	public void apply(KernelEvent e) {
		DataField d = e.getDataField();
		// An enabled field left blank is first set to 0, so later reads see a number.
		if (d.isEnabled()) {
			if(d.getString("").trim().equals("")){
				d.tryToSetContent(0.00d);
			}
		}
		D_WrkPaper wrk = (D_WrkPaper) d.getDocument();
		if (wrk == null) {
			return;
		}
		AbstractOperation startedOperation = wrk.getStartedOperation();
		if (startedOperation != null) {
			if (!"View".equals(startedOperation.getName())) {
				// d sits at a group's AMT.FCX, so data is that group (e.g. INV), which holds both
				// AMT and CUR.
				DataSet data = d.getParent().getParent();
				DataField fcx = data.ds("AMT").de("FCX");
				DataField rat = data.ds("CUR").de("RAT");
				DataField nmu = data.ds("AMT").de("NMU");

				//확화금액
				BigDecimal amountFCX = GlobalConfigUtilities.getBigDecimal(fcx, "OthCurVal", BigDecimal.ZERO);
				if (amountFCX.compareTo(BigDecimal.ZERO) == 0) {
					nmu.setDouble(0.0D);
					nmu.changeOriginalContent();
				
					// With no amount and no currency code, the code is cleared, the rate set to 0
					// and the conversion skipped. If a code is present, the steps below still run
					// and yield NMU 0.
					if(data.ds("CUR").de("COD").getString("").trim().equals("")){
						data.ds("CUR").de("COD").tryToSetContent("");
						data.ds("CUR").de("COD").changeOriginalContent();
						
						rat.tryToSetContent(0.00d);
						rat.changeOriginalContent();
						return;
					}
				}else{
					if("INV".equals(data.getName())){
						DS_AuditSadItm item = (DS_AuditSadItm) (DS_AuditSadItm.class.isInstance(d.getSubDocument()) ? d.getSubDocument() : null);
						if(item != null &&  "IM".equals(item.ds("TYP").de("SAD").getString(""))){
							// Four levels above FCX (through AMT, INV and VIT) is the CUR or NEW
							// branch. That branch decides which TAR.PRI receives the amount.
							DataSet curORnew = d.getParent().getParent().getParent().getParent();
							if("CUR".equals(curORnew.getName())){
								//Current
								item.ds("CUR").ds("TAR").de("PRI").tryToSetContent(amountFCX.doubleValue());
							}else if("NEW".equals(curORnew.getName())){
								item.ds("NEW").ds("TAR").de("PRI").tryToSetContent(amountFCX.doubleValue());
							}else{
								item.ds("TAR").de("PRI").tryToSetContent(amountFCX.doubleValue());
							}
						}
					}
				}
				BigDecimal referenceUnit = new BigDecimal("" + data.ds("CUR").de("REF").getDouble(0.0)); // 기준단위 
				BigDecimal exchangeRate = GlobalConfigUtilities.getBigDecimal(rat, "RAT", BigDecimal.ZERO); // 환율

				// A zero rate is taken as no currency: a positive amount gets rate 1 and a null
				// code, and NMU copies FCX unconverted.
				if (exchangeRate.compareTo(BigDecimal.ZERO) == 0) { // Exchange
					// rate is empty
					if (amountFCX.compareTo(BigDecimal.ZERO) > 0) {
						rat.tryToSetContent(1.00d);
						rat.changeOriginalContent();
						data.ds("CUR").de("COD").tryToSetContentNull();
						data.ds("CUR").de("COD").changeOriginalContent();
					}
					nmu.tryToSetContent(amountFCX.doubleValue());
					nmu.changeOriginalContent();
					return;
				}
				if (exchangeRate.compareTo(BigDecimal.ONE) == 0
						&& "".equals(data.ds("CUR").de("COD").getString("").trim())) {
					nmu.tryToSetContent(amountFCX.doubleValue());
					nmu.changeOriginalContent();
					return;
				}

				// RAT is per REF units, e.g. FCX 200, RAT 1350, REF 100 gives coeff 13.5 and NMU
				// 2700 before getBigDecimal applies its NMU setting. A REF of 0 leaves NMU
				// unchanged.
				if (referenceUnit.compareTo(BigDecimal.ZERO) != 0) {

					BigDecimal coeff = exchangeRate.divide(referenceUnit, 8, RoundingMode.HALF_UP);

					BigDecimal result = GlobalConfigUtilities.getBigDecimal(amountFCX.multiply(coeff), "NMU");

					nmu.tryToSetContent(result.doubleValue());
					nmu.changeOriginalContent();

				}
			}
		}
	}
	

}
