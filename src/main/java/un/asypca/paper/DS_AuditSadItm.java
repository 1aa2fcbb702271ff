/*
 * Defines one numbered item of a D_WrkPaper document as a tree of fields, and attaches table
 * lookups, checks and valuation rules to it. define_DataModel builds the header segments and two
 * parallel item copies, CUR and NEW. itmDataSet gives both copies the same shape, and each gets
 * its own tax-line and unit-line classes. define_DocumentRules wires both copies through
 * define_ItemSegmentRules and define_ValuationNoteBusinessRule, but adds the tariff finder and
 * tariff checks to NEW only. isEmpty judges the item from KEY_DATA_FIELDS plus the NEW tariff code
 * and invoice amount.
 */
package un.asypca.paper;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.interfaces.KDocumentInterface;

import un.globalConfig.util.GlobalConfigUtilities;
import un.kernel.core.rules.KR_HTConnectorFactory;

public class DS_AuditSadItm extends KNumberedSubDocument {

    private static final long serialVersionUID = 1L;

    /**
     * Wires the tariff code NB1 under the given item's TAR/HSC; define_DocumentRules calls it with
     * the NEW copy. Only the exact value "N" of ".tar.acces" takes the first branch. That branch
     * attaches the TarTab finder and adds two finder rules: one built from the document's PTY/WDE
     * field and one targeting NB2. It also adds a DATA_CHANGED rule on NB1 that receives the whole
     * HSC segment. Any other value, including null, only marks NB1 as a linked field.
     */
    public void define_AttachedFinderRule(D_WrkPaper doc, so.kernel.core.DataSet itm) {
        String TAR_BASED_ON_NO_REMOTE_TARTAB = "TarTab";
        DataSet tar = itm.ds("TAR");

        String sad_acces = GlobalConfigUtilities.getProperty(".tar.acces");

        if ("N".equals(sad_acces)) {
            // Remote Data
            tar.ds("HSC").de("NB1").setAttachedFinder(TAR_BASED_ON_NO_REMOTE_TARTAB, "TARTABcode", lng("National Tariff"));
            tar.ds("HSC").de("NB1").getAttachedFinder().addRule(new R_Init_Finder_Historized(doc.ds("PTY").de("WDE")));

            tar.ds("HSC").de("NB1").getAttachedFinder().addRule(new R_FillHscNb2FromAttachedFinder(tar.ds("HSC").de("NB2")));
            tar.ds("HSC").de("NB1").addRule(new R_FillCommCode(tar.ds("HSC")),KernelEventConstants.DATA_CHANGED);
        } else {
            tar.ds("HSC").de("NB1").setLinkedField(true); //local data have been loaded
        }
    
    }
    /**
     * Header segments hold flat fields. CUR and NEW receive identical item paths from itmDataSet
     * and differ only in the classes used for their numbered tax lines and SUP lines.
     */
    public void define_DataModel() {
        add("WDE");
        add("IND");
        add("PRC");
        // ITM/CUO/*
        DataSet cuo = seg("CUO");
        cuo.add("COD");
        cuo.add("NAM");
        DataSet typ = seg("TYP");
        typ.add("SAD");
        typ.add("PRC");
        DataSet reg = seg("REG");
        reg.add("SER");
        reg.add("NBR");
        reg.add("DAT").setDateType();
        DataSet ast = seg("AST");
        ast.add("SER");
        ast.add("NBR");
        ast.add("DAT").setDateType();
        ast.add("SIT");
        DataSet rcp = seg("RCP");
        rcp.add("SER");
        rcp.add("NBR");
        rcp.add("DAT").setDateType();
        // ITM/CMP/*
        DataSet cmp = seg("CMP");
        cmp.add("COD");
        cmp.add("NAM");
        //////////////////////////
        // Person Data Structure
        //////////////////////////
        // ITM/DEC/*
        DataSet dec = seg("DEC");
        dec.add("COD");
        dec.add("NAM");
        dec.add("LIC");
        dec.add("BRO");
        //////////////////
        // package number
        //////////////////
        // ITM/NBR/*
        DataSet nbr = seg("NBR");
        nbr.add("ITM");
        nbr.add("PCK");
        ////////////
        // Reference
        ////////////
        // ITM/DEC/REF/*
        DataSet ref = dec.seg("REF");
        ref.add("NBR");
        //////////////////////////////////////////////
        // Transport Data Structure
        //////////////////////////////////////////////
        // ITM/TPT/*
        DataSet tpt = seg("TPT");
        tpt.add("CTF");
        ///////////////////////////////////////////////////////////////
        // WareHouse Data Structure
        ///////////////////////////////////////////////////////////////
        // ITM/WHS/*
        DataSet whs = seg("WHS");
        whs.add("COD");
        whs.add("TIM");
        ////////////////////////////
        // Manifest
        ////////////////////////////
        // ITM/MAN/*
        add("MAN");
        //////////////////////////
        // Customs Attachment Data
        //////////////////////////
        // ITM/CAP/*
        add("CAP");
        ////////////////////////////////////
        // Country and Enterprise Data
        ////////////////////////////////////
        // ITM/CTY/*
        DataSet cty = seg("CTY");
        cty.add("FLT");
        cty.add("TRD");
        // ITM/CTY/EPT/*
        DataSet ept = cty.seg("EPT");
        ept.add("COD");
        ept.add("NAM");
        ////////////////////////////////////
        // Current item
        ////////////////////////////////////
        // ITM/CUR/*
        DataSet cur = seg("CUR");
        // ITM/CUR/TAX/*
        DataSet curTax = itmDataSet(cur).seg("TAX");
        curTax.add("AMT");
        curTax.add("MOP");
        // ITM/CUR/TAX/LIN/*
        curTax.numberedItm("LIN", new DS_AuditTax());
        // ITM/CUR/TAR/SUP/*
        cur.ds("TAR").numberedItm("SUP", new DS_AuditSup());
        // ITM/NEW/*
        DataSet new_ = seg("NEW");
        // ITM/NEW/TAX/*
        DataSet newTax = itmDataSet(new_).seg("TAX");
        newTax.add("AMT");
        newTax.add("MOP");
        // ITM/NEW/TAX/LIN/*
        newTax.numberedItm("LIN", new DS_AuditTaxNew());
        // ITM/NEW/TAR/SUP/*
        new_.ds("TAR").numberedItm("SUP", new DS_AuditSupNew());
        // ITM/SAD/ITM/NBR
        DataSet itm = seg("SAD").seg("ITM");
        itm.add("NBR");
        // ITM/FIN/AMT
        DataSet fin = seg("FIN");
        DataSet amt = fin.seg("AMT");
        amt.add("TBP");
        // ITM/TMP/*
        DataSet tmp = seg("TMP");
        tmp.add("IND");
        tmp.add("UOM");
        // ITM/QRY/*
        DataSet qry = seg("QRY");
        qry.add("IND");
        qry.add("MSG");
    }

    /**
     * Adds PCK, TAR, GDS, VIT and LNK under _data and returns that same set, so the caller can
     * chain on it. It is called once for CUR and once for NEW. This gives both copies paths such
     * as TAR/HSC/NB1 and VIT/INV/AMT/FCX, which the rule methods look up.
     */
    DataSet itmDataSet(DataSet _data) {
        // builds the item structure under the given data set
        // PCK
        DataSet pck = _data.seg("PCK");
        pck.add("NBR");
        DataSet pck_typ = pck.seg("TYP");
        pck_typ.add("COD");
        pck_typ.add("NAM");
        // TAR
        DataSet tar = _data.seg("TAR");
        DataSet hsc = tar.seg("HSC");
        hsc.add("NB1");
        hsc.add("TMP");
        hsc.add("NB2");
        hsc.add("NB3");
        hsc.add("NB4");
        hsc.add("NB5");
        tar.add("PRF");
        DataSet prc = tar.seg("PRC");
        prc.add("EXT");
        prc.add("NAT");
        tar.add("PRI");
        // GDS
        DataSet gds = _data.seg("GDS");
        DataSet org = gds.seg("ORG");
        org.add("CTY");
        org.add("CRG");
        gds.add("DSC");
        gds.add("DS3");
        // VIT
        DataSet vit = _data.seg("VIT");
        DataSet wgt = vit.seg("WGT");
        wgt.add("GRS");
        wgt.add("NET");
        vit.add("CST");
        vit.add("CIF");
        vit.add("STV");
        // Each of the six amount blocks is a separate named set from newAmt, attached with addData
        // instead of seg, so each has its own AMT and CUR children.
        vit.addData(newAmt("INV"));
        vit.addData(newAmt("EFR"));
        vit.addData(newAmt("IFR"));
        vit.addData(newAmt("INS"));
        vit.addData(newAmt("OTC"));
        vit.addData(newAmt("DED"));
        // ATT goes into TAR, not VIT; tar still points at the TAR segment created above.
        tar.add("ATT");
        // LNK
        DataSet lnk = _data.seg("LNK");
        lnk.add("TPT");
        lnk.add("SLN");
        DataSet prv = lnk.seg("PRV");
        prv.add("DOC");
        prv.add("WHS");
        // MKT marketplace
        DataSet mkt = vit.seg("MKT");
        mkt.add("RAT");
        mkt.add("CUR");
        mkt.add("AMT");
        mkt.add("MOD");
        mkt.add("STA");
        mkt.add("RUL");
        return _data;
    }

    /**
     * Returns a new unit-line sub-document: DS_AuditSupNew for "NEW", and DS_AuditSup for any
     * other value. typ must not be null, because equals is called on it.
     */
    private KNumberedSubDocument getDS_AuditSup(String typ) {
        if (typ.equals("NEW")) {
            return new DS_AuditSupNew();
        } else {
            return new DS_AuditSup();
        }
    }

    /**
     * Same choice for tax lines: DS_AuditTaxNew for "NEW", DS_AuditTax otherwise. A null typ
     * throws NullPointerException.
     */
    private KNumberedSubDocument getDS_AuditTax(String typ) {
        if (typ.equals("NEW")) {
            return new DS_AuditTaxNew();
        } else {
            return new DS_AuditTax();
        }
    }

    /**
     * The cast requires a D_WrkPaper; any other document type throws ClassCastException here. On
     * verify, CUO/COD is looked up in UN_CUO_TAB by CUO_COD, and NAM is filled from CUO_NAM.
     */
    public void define_DocumentRules(KDocumentInterface _the_doc) {
         D_WrkPaper wrk = (D_WrkPaper) _the_doc;

        //        ITM/CUO        
        ds("CUO").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CUO_TAB", 0, "CUO_COD",
                new Data[]{ds("CUO").de("NAM")}, new String[]{"CUO_NAM"}), KernelEventConstants.DATA_VERIFY);

        DataSet cur_itm = ds("CUR");
        DataSet new_itm = ds("NEW");

        define_ItemSegmentRules(wrk, cur_itm);
        define_ItemSegmentRules(wrk, new_itm);

        define_ValuationNoteBusinessRule(cur_itm);
        define_ValuationNoteBusinessRule(new_itm);
        // Only NEW gets the finder, so CUR's tariff code has no finder or linked-field setting
        // from this class.
        define_AttachedFinderRule(wrk, new_itm);

        DataSet tar = new_itm.ds("TAR");
        // C_WrkPaper.REMOTE_TARTAB chooses R_ChkTar or R_ChkTarLocal. Either way, NB1 is checked
        // when it changes and NB2 on verify. This flag is read independently of the ".tar.acces"
        // property used in define_AttachedFinderRule.
        if (C_WrkPaper.REMOTE_TARTAB) {
            tar.ds("HSC").de("NB1").addRule(R_ChkTar.sharedInstance(), KernelEventConstants.DATA_CHANGED);
            tar.ds("HSC").de("NB2").addRule(R_ChkTar.sharedInstance(), KernelEventConstants.DATA_VERIFY);
        } else {
            tar.ds("HSC").de("NB1").addRule(R_ChkTarLocal.sharedInstance(), KernelEventConstants.DATA_CHANGED);
            tar.ds("HSC").de("NB2").addRule(R_ChkTarLocal.sharedInstance(), KernelEventConstants.DATA_VERIFY);
        }


    }

    /**
     * Registers verify-time table lookups on one item copy. Each VIT currency code is looked up in
     * UN_CUR_TAB by CUR_COD, and its NAM is filled from CUR_DSC. The same six blocks also get the
     * rules from define_ValuationNoteBusinessRule.
     */
    public void define_ItemSegmentRules(D_WrkPaper wrk, DataSet data) {
        DataSet tar = data.ds("TAR");
        DataSet vit = data.ds("VIT");
        DataSet pck = data.ds("PCK");

        vit.ds("INV").ds("CUR").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CUR_TAB", 0, "CUR_COD",
                new Data[]{vit.ds("INV").ds("CUR").de("NAM")}, new String[]{"CUR_DSC"}), KernelEventConstants.DATA_VERIFY);

        vit.ds("EFR").ds("CUR").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CUR_TAB", 0, "CUR_COD",
                new Data[]{vit.ds("EFR").ds("CUR").de("NAM")}, new String[]{"CUR_DSC"}), KernelEventConstants.DATA_VERIFY);

        vit.ds("IFR").ds("CUR").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CUR_TAB", 0, "CUR_COD",
                new Data[]{vit.ds("IFR").ds("CUR").de("NAM")}, new String[]{"CUR_DSC"}), KernelEventConstants.DATA_VERIFY);

        vit.ds("INS").ds("CUR").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CUR_TAB", 0, "CUR_COD",
                new Data[]{vit.ds("INS").ds("CUR").de("NAM")}, new String[]{"CUR_DSC"}), KernelEventConstants.DATA_VERIFY);

        vit.ds("OTC").ds("CUR").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CUR_TAB", 0, "CUR_COD",
                new Data[]{vit.ds("OTC").ds("CUR").de("NAM")}, new String[]{"CUR_DSC"}), KernelEventConstants.DATA_VERIFY);

        vit.ds("DED").ds("CUR").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CUR_TAB", 0, "CUR_COD",
                new Data[]{vit.ds("DED").ds("CUR").de("NAM")}, new String[]{"CUR_DSC"}), KernelEventConstants.DATA_VERIFY);

        pck.ds("TYP").de("COD").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_PKG_TAB", 0, "PKG_COD",
                new Data[]{pck.ds("TYP").de("NAM")}, new String[]{"PKG_DSC"}), KernelEventConstants.DATA_VERIFY);

        // Reverse of the rule above: entering a package name looks up PKG_DSC and fills COD from
        // PKG_COD, passing 3 where the code lookup passes 0.
        pck.ds("TYP").de("NAM").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_PKG_TAB", 3, "PKG_DSC",
                new Data[]{pck.ds("TYP").de("COD")}, new String[]{"PKG_COD"}), KernelEventConstants.DATA_VERIFY);

        // Both PRC lookups pass empty target arrays, so they copy nothing into other fields; NAT
        // and EXT use different tables and integer arguments.
        tar.ds("PRC").de("NAT").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CP4_CP3", 1, "CP3_COD", new Data[]{}, new String[]{}), KernelEventConstants.DATA_VERIFY);

        tar.ds("PRC").de("EXT").addRule(KR_HTConnectorFactory.getHTConnectorRule(wrk, "UN_CP4_TAB", 0, "CP4_COD", new Data[]{}, new String[]{}), KernelEventConstants.DATA_VERIFY);


    }

    /**
     * R_Init_Item is tied to SUB_DOCUMENT_INIT. R_ItmToBePaid watches only NEW/TAX/AMT, not the
     * CUR tax total.
     */
    public void define_ClientBusinessRule() {
        addRule(new R_Init_Item(), KernelEventConstants.SUB_DOCUMENT_INIT);
        ds("NEW").ds("TAX").de("AMT").addRule(new R_ItmToBePaid(), KernelEventConstants.DATA_VERIFY);

    }

    /**
     * Returns false at the first key field that holds a non-blank string, or any other non-null
     * content, with one exception: NEW.VIT.INV.AMT.FCX. That amount is skipped in the loop and
     * judged by value below. Example: all key fields blank and FCX 0.0 gives true; FCX 150.0 gives
     * false. A whitespace-only string counts as blank because of trim.
     */
    public boolean isEmpty() {

        for (String fieldName : KEY_DATA_FIELDS) {
            DataField df = findDataField(fieldName);
            if (df.getContent() != null && df.getContent() instanceof java.lang.String) {
                if (df.getString("").trim().length() != 0) {
                    return false;
                }
            } else if (df.getContent() != null && !fieldName.equals("NEW.VIT.INV.AMT.FCX")) {
                return false;
            }
        }
        // After the loop, NB1 must be blank and FCX must read as 0, with 0.0 passed as the default
        // to getDouble.
        return (ds("NEW").ds("TAR").ds("HSC").de("NB1").getString("").trim().length() == 0
                && ds("NEW").ds("VIT").ds("INV").ds("AMT").de("FCX").getDouble(0.0) == 0);
    }


    /**
     * Dotted paths resolved with findDataField in isEmpty. Apart from the header fields, they
     * point into the NEW copy only, so CUR values never make an item non-empty.
     */
    public final static String[] KEY_DATA_FIELDS = new String[]{
        "CUO.COD",
        "TYP.SAD",
        "TYP.PRC",
        "REG.SER",
        "REG.NBR",
        "REG.DAT",
        "NEW.PCK.TYP.COD",
        "NEW.TAR.HSC.NB1",
        "NEW.TAR.HSC.NB2",
        "NEW.TAR.PRC.EXT",
        "NEW.TAR.PRC.NAT",
        "NEW.GDS.DSC",
        "NEW.GDS.DS3",
        "NEW.VIT.WGT.NET",
        "NEW.VIT.WGT.GRS",
        "NEW.VIT.INV.AMT.FCX",
    };


    /**
     * Creates a named set with AMT (NMU, FCX) and CUR (COD, NAM, RAT, REF and a TMP pair of RAT
     * and COD). itmDataSet attaches one such set per amount kind under VIT.
     */
    DataSet newAmt(String name) {
        DataSet ds = new DataSet(name);
        DataSet amt = ds.seg("AMT");
        amt.add("NMU");
        amt.add("FCX");
        // CURRENCY
        DataSet cur = ds.seg("CUR");
        cur.add("COD");
        cur.add("NAM");
        cur.add("RAT");
        cur.add("REF");
        DataSet tmp = cur.seg("TMP");
        tmp.add("RAT");
        tmp.add("COD");
        return ds;
    }

    /**
     * Attaches DATA_CHANGED valuation rules to the six amount blocks of one item copy, reusing
     * shared rule instances across blocks. R_VAL_Cur goes on each currency code. R_VAL_Amt goes on
     * each exchange rate and each foreign amount FCX. R_VAL_Stv goes on each national amount NMU.
     */
    public void define_ValuationNoteBusinessRule(DataSet _data) {
        DataSet vit = _data.ds("VIT");
        DataSet inv = vit.ds("INV");
        DataSet efr = vit.ds("EFR");
        DataSet ifr = vit.ds("IFR");
        DataSet ins = vit.ds("INS");
        DataSet otc = vit.ds("OTC");
        DataSet ded = vit.ds("DED");
        // currency
        Rule r_VAL_Cur = R_VAL_Cur.sharedInstance();
        inv.ds("CUR").de("COD").addRule(r_VAL_Cur, KernelEventConstants.DATA_CHANGED);
        efr.ds("CUR").de("COD").addRule(r_VAL_Cur, KernelEventConstants.DATA_CHANGED);
        ifr.ds("CUR").de("COD").addRule(r_VAL_Cur, KernelEventConstants.DATA_CHANGED);
        ins.ds("CUR").de("COD").addRule(r_VAL_Cur, KernelEventConstants.DATA_CHANGED);
        otc.ds("CUR").de("COD").addRule(r_VAL_Cur, KernelEventConstants.DATA_CHANGED);
        ded.ds("CUR").de("COD").addRule(r_VAL_Cur, KernelEventConstants.DATA_CHANGED);
        // rule R_VAL_Amt
        R_VAL_Amt rVALAmt = R_VAL_Amt.sharedInstance();
        // exchange rate
        inv.ds("CUR").de("RAT").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        efr.ds("CUR").de("RAT").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        ifr.ds("CUR").de("RAT").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        ins.ds("CUR").de("RAT").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        otc.ds("CUR").de("RAT").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        ded.ds("CUR").de("RAT").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        // foreign currency
        inv.ds("AMT").de("FCX").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        efr.ds("AMT").de("FCX").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        ifr.ds("AMT").de("FCX").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        ins.ds("AMT").de("FCX").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        otc.ds("AMT").de("FCX").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        ded.ds("AMT").de("FCX").addRule(rVALAmt, KernelEventConstants.DATA_CHANGED);
        // national amount
        inv.ds("AMT").de("NMU").addRule(R_VAL_Stv.sharedInstance(), KernelEventConstants.DATA_CHANGED);
        efr.ds("AMT").de("NMU").addRule(R_VAL_Stv.sharedInstance(), KernelEventConstants.DATA_CHANGED);
        ifr.ds("AMT").de("NMU").addRule(R_VAL_Stv.sharedInstance(), KernelEventConstants.DATA_CHANGED);
        ins.ds("AMT").de("NMU").addRule(R_VAL_Stv.sharedInstance(), KernelEventConstants.DATA_CHANGED);
        otc.ds("AMT").de("NMU").addRule(R_VAL_Stv.sharedInstance(), KernelEventConstants.DATA_CHANGED);
        ded.ds("AMT").de("NMU").addRule(R_VAL_Stv.sharedInstance(), KernelEventConstants.DATA_CHANGED);
        // item invoice amount
        inv.ds("AMT").de("NMU").addRule(R_ItmInvAmt.sharedInstance(_data), KernelEventConstants.DATA_CHANGED);
        ded.ds("AMT").de("NMU").addRule(R_ItmInvAmt.sharedInstance(_data), KernelEventConstants.DATA_CHANGED);

    }

    /**
     * Builds a localized message through IntlObj under "un.asypca"; used here for the finder
     * title.
     */
    private static String lng(String m) {
        return IntlObj.createMessage("un.asypca", m);
    }
}
