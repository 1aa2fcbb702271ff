package un.asypca.paper;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.interfaces.KDocumentInterface;

/**
 * 	Container for action sheet data set<br>
 */
public class DS_ActionSheet extends KNumberedSubDocument {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized and is null after deserialization. It is also null when
	 * the no-argument constructor is used. define_BusinessRule passes it on as it stands.
	 */
	private transient D_WrkPaper doc = null;

  /**
  * Constructor with parameters<br>
  * @param doc Reference to the document in which this dataSet is nested
  */
	public DS_ActionSheet(D_WrkPaper doc) {
		this();
		this.doc=doc;
	}

  /**
  *	Constructor with no parameters<br>
  */
	public DS_ActionSheet() {
		super();
	}
	
	/* (non Javadoc)
	 *	Define DataSet Content<br>
	 */	
	public void define_DataModel() {
		
		// Fields
		add(C_WrkPaper.DAT).setDateType();
		add(C_WrkPaper.TIM);
		// AAU is a nested set holding NAM and USR. It is reached with ds(AAU), as in setHumanName.
		DataSet aau = seg(C_WrkPaper.AAU);
		aau.add(C_WrkPaper.NAM);
		aau.add(C_WrkPaper.USR);
		add(C_WrkPaper.DSC);
		add(C_WrkPaper.RMK);
		add(C_WrkPaper.SCH);
		add(C_WrkPaper.EML);
		add(C_WrkPaper.RVD);
		setHumanName();
	}
	
	/* (non Javadoc)
	 *	Define DataSet Rules<br>
	 */	
	public void define_DocumentRules(KDocumentInterface parent) {
	}
	
	/**
	 * Returns if document Action Sheet is empty or not
	 */
	public boolean isEmpty() {
		// Only the description decides. A sheet whose description is blank or whitespace counts as
		// empty even when other fields hold values.
		return (de(C_WrkPaper.DSC).getString("").trim().equals(""));
	}

	/**
   * This defines the human names for this Object
   */
	public void setHumanName() {
		// EML and RVD get no human name here.
		de(C_WrkPaper.DAT).setHumanName(lng("Action date"));
		de(C_WrkPaper.TIM).setHumanName(lng("Action time"));
		ds(C_WrkPaper.AAU).de(C_WrkPaper.NAM).setHumanName(lng("Assitant auditor's full name"));
		ds(C_WrkPaper.AAU).de(C_WrkPaper.USR).setHumanName(lng("Assitant auditor's username"));
		de(C_WrkPaper.DSC).setHumanName(lng("Action description"));
		de(C_WrkPaper.RMK).setHumanName(lng("Action remarks"));
		de(C_WrkPaper.SCH).setHumanName(lng("Action assigned procedure code"));
	}

	/**
 	*	Define Document Event rules<br>
 	*/
	public void define_BusinessRule() {
		addRule(new R_Init_ActionSheet(this.doc),KernelEventConstants.SUB_DOCUMENT_INIT);
	}
	
	/**
	 * Utility function to get the nls component
	 * 
	 * @param property
	 * @return String
	 */
	
	private static String lng(String property) {
		return IntlObj.createMessage("un.asypca", property);
	}
	
}
