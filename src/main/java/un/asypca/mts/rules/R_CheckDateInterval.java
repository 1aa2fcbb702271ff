package un.asypca.mts.rules;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.asypca.mts.D_Pca;

/**
 * 	Rule that checks if the date interval is valid
 */

public class R_CheckDateInterval extends Rule {

	private D_Pca doc;

    /**
     * Utility function to get the internationalized resources bundles
     * @param property: property name
     * @return translated message
     */

    private static String lng(String property) {
        return IntlObj.createMessage("un.asypca", property);
    }

    public R_CheckDateInterval(D_Pca doc) {
        this.doc = doc;
    }

	@Override
	protected void apply(KernelEvent e) {
		
		//get dates
		Date sta = (Date)doc.ds("TPA").de("FRO").getContent();
        Date end = (Date)doc.ds("TPA").de("TO").getContent();
		
		//if date is valid do nothing, otherwise return an error
		if(end!=null && sta != null && end.before(sta)){
			// Both dates get the error so it shows on each field. Equal dates pass because
			// before() is strict, and the check is skipped while either date is empty.
			setError(Rule.getList(new MessageDestination[]{doc.ds("TPA").de("FRO"),doc.ds("TPA").de("TO")}),lng("Audit to date is before audit from date"));
		}
	}
}
