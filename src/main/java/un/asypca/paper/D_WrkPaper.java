/*
 * Declares a "Working Paper" document in four parts: a tree of segments and fields, the paired
 * tables and event tables it reads from, a shared finder, and client-side rules hung on fields and
 * document events. The rule-building methods reach fields by the same segment names and field
 * codes that define_DataModel declares, and so does F_WrkPaper. A segment or field renamed in the
 * model must therefore be renamed in every rule registration and finder field that points at it.
 * The per-field mandatory and attached-finder rules are set up first, from inside
 * define_ClientBusinessRule, before the other verify rules on those fields.
 */
package un.asypca.paper;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.core.rules.KR_NumberedSubDocumentManager;

/**
 * Passes the label "Working Paper" to the KDocument constructor, which is all this class adds to
 * construction.
 */
public class D_WrkPaper extends KDocument {

	private static final long serialVersionUID = 1L;

	public D_WrkPaper(){
		super("Working Paper");
	}
	
	/**
	 * Builds the model top-down: a root key INSTANCE_ID, then segments created with seg, each
	 * extended with fields and nested segments. Field codes such as COD, NAM and DAT repeat across
	 * segments but stay apart because each one hangs under a different parent.
	 */
	public void define_DataModel(){
		key("INSTANCE_ID");
		DataSet pty=seg("PTY");
		pty.add("WDE");
		pty.add("TMZ");
		pty.add("FLW");
		DataSet ide=seg("IDE");
		ide.add("YEA");
		ide.add("SER");
		ide.add("NBR");
		// DAT is one of the fields marked as a date type, along with CSE.IDE.DAT, ADT.DAT.BEG and
		// END, and TMP.ACT.DAT.
		ide.add("DAT").setDateType();
		ide.add("STA");
		DataSet cmp=seg("CMP");
		cmp.add("COD");
		cmp.add("NAM");
		cmp.add("ADD");
		cmp.add("EML");
		cmp.add("TEL");
		// CON sits under CMP, so its COD and NAM are separate from the company's own COD and NAM
		// above.
		DataSet con=cmp.seg("CON");
		con.add("COD");
		con.add("NAM");
		DataSet dec=seg("DEC");
		dec.add("COD");
		dec.add("NAM");
		DataSet cse=seg("CSE");
		// CSE has its own IDE segment, separate from the root IDE. The case-data and mandatory
		// rules, and the finder's case criteria, all target this nested one.
		DataSet cse_ide=cse.seg("IDE");
		cse_ide.add("YEA");
		cse_ide.add("SER");
		cse_ide.add("NBR");
		cse_ide.add("DAT").setDateType();
		DataSet adt=seg("ADT");
		DataSet typ=adt.seg("TYP");
		typ.add("COD");
		typ.add("DSC");
		adt.add("OBJ");
		DataSet cat=adt.seg("CAT");
		cat.add("COD");
		cat.add("DSC");
		DataSet prt=adt.seg("PRT");
		prt.add("COD");
		prt.add("DSC");
		DataSet unt=adt.seg("UNT");
		unt.add("COD");
		unt.add("NAM");
		DataSet tmc=adt.seg("TMC");
		tmc.add("COD");
		tmc.add("DSC");
		DataSet aud=tmc.seg("AUD");
		DataSet aau=aud.seg("AAU");
		aau.add("USR");
		aau.add("NAM");
		DataSet cau=aud.seg("CAU");
		cau.add("USR");
		cau.add("NAM");
		DataSet dat=adt.seg("DAT");
		dat.add("BEG").setDateType();
		dat.add("END").setDateType();
		dat.add("WKS");
		DataSet tmp = seg("TMP");
		DataSet act = tmp.seg("ACT");
		act.add("RNK");
		act.add("DAT").setDateType();
		act.add("TIM");
		act.add("NAM");
		act.add("USR");
		act.add("SCH");
		act.add("DSC");
		act.add("RMK");
		DataSet sad = tmp.seg("SAD");
		// The CUO and REG segments made here gain further fields on the following lines. The CUO
		// code and the three REG fields are the ones the R_SetItemState rules watch.
		sad.seg("CUO").add("COD");
		sad.ds("CUO").add("NAM");
		sad.seg("REG").add("SER");
		sad.ds("REG").add("YER");
		sad.ds("REG").add("NBR");
		sad.seg("ITM").add("NBR");
		// ATD is added directly on the document root, not inside a segment.
		add("ATD");
		DataSet tot=seg("TOT");
		DataSet tax=tot.seg("TAX");
		DataSet amt=tax.seg("AMT");
		amt.add("ITM");
		amt.add("ASS");
		amt.add("TBP");
		amt.add("SIT");
		// Declares two numbered item lists, each with its own DataSet class. The ITM list is the
		// one the KR_NumberedSubDocumentManager rule is bound to. This root ACT list is distinct
		// from the TMP.ACT segment above.
		numberedItm("ACT", new DS_ActionSheet());
		numberedItm("ITM", new DS_AuditSadItm());
		DataSet ast=seg("AST");
		// AST and REM each get an ITX list of their own, built from different item classes, so an
		// item added under one does not appear under the other.
		ast.numberedItm("ITX", new DS_AuditAstTax());
		DataSet rem=seg("REM");
		rem.numberedItm("ITX", new DS_AuditRemTax());
		DataSet inf=seg("INF");
		inf.add("SRC");
		inf.add("FRE");
	}
	
	/**
	 * Pairs each table with its event table. Every table named by a set-date or connector rule in
	 * define_ClientBusinessRule is declared here, so a table added to those rules needs a matching
	 * line here too.
	 */
	public void define_CrossImplHTModel(){
		defineHistorizedTable("TAXATION_RULES", "TAXATION_RULES_EVENT");
		defineHistorizedTable("UN_TAR_TAB", "TAR_TAB_EVENT");
		defineHistorizedTable("UN_RUL_TAB", "RUL_TAB_EVENT");
		defineHistorizedTable("UN_ATD_TAB", "ATD_TAB_EVENT");
		defineHistorizedTable("AUDIT_TYPE", "AUDIT_TYPE_EVENT");
		defineHistorizedTable("UNIT_REFERENCE", "UNIT_REFERENCE_EVENT");
		defineHistorizedTable("AUDIT_CATEGORY", "AUDIT_CATEGORY_EVENT");
		defineHistorizedTable("AUDIT_PRIORITY", "AUDIT_PRIORITY_EVENT");
		defineHistorizedTable("UN_CUO_TAB", "CUO_TAB_EVENT");
		defineHistorizedTable("UN_CUR_TAB", "CUR_TAB_EVENT");
		defineHistorizedTable("UN_RAT_TAB", "RAT_TAB_EVENT");
		defineHistorizedTable("UN_UOM_TAB", "UOM_TAB_EVENT");
		defineHistorizedTable("UN_CP3_TAB", "CP3_TAB_EVENT");
		defineHistorizedTable("UN_CP4_TAB", "CP4_TAB_EVENT");
		defineHistorizedTable("UN_CP4_CP3", "CP4_CP3_EVENT");
		defineHistorizedTable("UN_PRF_TAB", "PRF_TAB_EVENT");
		defineHistorizedTable("UN_PKG_TAB", "PKG_TAB_EVENT");
		defineHistorizedTable("UN_CTY_TAB", "CTY_TAB_EVENT");
		defineHistorizedTable("UN_AGR_TAB", "AGR_TAB_EVENT");
		defineHistorizedTable("UN_AGR_CMP", "AGR_CMP_EVENT");
		defineHistorizedTable("UN_TAR_COL", "TAR_COL_EVENT");
		defineHistorizedTable("UN_RTX_TAB", "RTX_TAB_EVENT");
		defineHistorizedTable("UN_TAX_TAB", "TAX_TAB_EVENT");
		defineHistorizedTable("UN_TAX_CMP", "TAX_CMP_EVENT");
		defineHistorizedTable("UN_TAX_DEC", "TAX_DEC_EVENT");
		defineHistorizedTable("UN_TAX_TAR", "TAX_TAR_EVENT");
	}
	
	/**
	 * Uses the single static finder instance from F_WrkPaper rather than building a new one per
	 * document.
	 */
	public void define_FinderModel(){
		define_Finder(F_WrkPaper.finder);
	}
	
	public void define_ClientBusinessRule(){
		define_AttachedFinderRule();
		define_MandatoryDataRule();
		// Each field gets its own R_GetCaseData built around this document, on CMP.COD and three
		// of the four CSE.IDE parts. CSE.IDE.DAT is mandatory but gets no case-data rule.
		ds("CMP").de("COD").addRule(new R_GetCaseData(this), KernelEventConstants.DATA_VERIFY);
		ds("CSE").ds("IDE").de("YEA").addRule(new R_GetCaseData(this), KernelEventConstants.DATA_VERIFY);
		ds("CSE").ds("IDE").de("SER").addRule(new R_GetCaseData(this), KernelEventConstants.DATA_VERIFY);
		ds("CSE").ds("IDE").de("NBR").addRule(new R_GetCaseData(this), KernelEventConstants.DATA_VERIFY);
		// Verifying PTY.WDE fires one set-date rule per listed table. Each rule is built with a
		// fresh DataField of its own.
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_CUO_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_CUR_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_RAT_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_UOM_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_CP3_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_CP4_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_CP4_CP3", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_PRF_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "AUDIT_CATEGORY", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "AUDIT_PRIORITY", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UNIT_REFERENCE", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "AUDIT_TYPE", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_ATD_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_PKG_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_CTY_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_RUL_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		// Ties the type code to table AUDIT_TYPE by column AUD_COD and routes column AUD_NAM into
		// ADT.TYP.DSC. The next three rules follow the same code, table, key column, target field
		// and source column pattern.
		ds("ADT").ds("TYP").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(this, "AUDIT_TYPE", 0, "AUD_COD", ds("ADT").ds("TYP").de("DSC"), "AUD_NAM"),
				KernelEventConstants.DATA_VERIFY);
		ds("ADT").ds("UNT").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(this, "UNIT_REFERENCE", 0, "UNT_COD", ds("ADT").ds("UNT").de("NAM"), "UNT_NAM"),
				KernelEventConstants.DATA_VERIFY);
		ds("ADT").ds("CAT").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(this, "AUDIT_CATEGORY", 0, "CAT_COD", ds("ADT").ds("CAT").de("DSC"), "CAT_NAM"),
				KernelEventConstants.DATA_VERIFY);
		ds("ADT").ds("PRT").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(this, "AUDIT_PRIORITY", 0, "PRT_COD", ds("ADT").ds("PRT").de("DSC"), "PRT_NAM"),
				KernelEventConstants.DATA_VERIFY);
		// Array form of the connector factory. Target fields and source columns are matched by
		// position, so a second target must sit at the same index in both arrays.
		ds("TMP").ds("SAD").ds("CUO").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(this, "UN_CUO_TAB", 0, "CUO_COD",
				new Data[]{ds("TMP").ds("SAD").ds("CUO").de("NAM")}, new String[]{"CUO_NAM"}), KernelEventConstants.DATA_VERIFY);
		// These set-date rules are added after the connector rules. They extend the same PTY.WDE
		// list with the agreement, tariff and tax tables.
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_AGR_CMP", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_AGR_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_TAR_COL", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_RTX_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_TAX_TAB", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_TAX_CMP", new DataField()), KernelEventConstants.DATA_VERIFY);
		ds("PTY").de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this, "UN_TAX_DEC", new DataField()), KernelEventConstants.DATA_VERIFY);
		// Runs R_Init_Document on the DOCUMENT_INIT event rather than on a field verify.
		addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
		// One manager instance bound to the ITM list is registered for both C_WrkPaper actions.
		// The same action constants are passed to its constructor, so a new action must be added
		// in both places.
		KR_NumberedSubDocumentManager rule = new KR_NumberedSubDocumentManager(ds("ITM"), C_WrkPaper.ACT_ITM_NEW, C_WrkPaper.ACT_ITM_DEL);
		this.addRule(rule, C_WrkPaper.ACT_ITM_NEW);
		this.addRule(rule, C_WrkPaper.ACT_ITM_DEL);
		// A single shared R_SetItemState instance is attached to four TMP.SAD fields, so every one
		// of them triggers the same rule object.
		DataSet TmpSadCri= ds("TMP").ds("SAD");
		TmpSadCri.ds("CUO").de("COD").addRule(R_SetItemState.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		TmpSadCri.ds("REG").de("SER").addRule(R_SetItemState.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		TmpSadCri.ds("REG").de("NBR").addRule(R_SetItemState.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		TmpSadCri.ds("REG").de("YER").addRule(R_SetItemState.sharedInstance(), KernelEventConstants.DATA_VERIFY);
	}
	
	/**
	 * Adds KR_DataMandatory on verify to the company code and all four case identity parts,
	 * including DAT.
	 */
	public void define_MandatoryDataRule(){
		ds("CMP").de("COD").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		ds("CSE").ds("IDE").de("YEA").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		ds("CSE").ds("IDE").de("SER").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		ds("CSE").ds("IDE").de("NBR").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		ds("CSE").ds("IDE").de("DAT").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
	}
	
	/**
	 * Attaches a company finder to CMP.COD, using "Cmp" and "code" and a localized "Company"
	 * label. That finder then gets an R_Init_Finder_Historized rule built around the PTY.WDE
	 * field.
	 */
	public void define_AttachedFinderRule(){
		ds("CMP").de("COD").setAttachedFinder("Cmp", "code", lng("Company"));
		ds("CMP").de("COD").getAttachedFinder().addRule(new R_Init_Finder_Historized(ds("PTY").de("WDE")));
	}
	
	/**
	 * Returns a String from IntlObj.createMessage under the "un.asypca" bundle. F_WrkPaper's own
	 * lng returns an IntlObj instead.
	 */
	private static String lng(String property){
		return IntlObj.createMessage("un.asypca", property);
	}
}
