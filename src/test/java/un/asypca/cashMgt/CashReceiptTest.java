package un.asypca.cashMgt;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.field;
import static so.kernel.StandInHost.type;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.Global;
import so.kernel.StandInHost;
import so.kernel.StandInServer;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEventConstants;

class CashReceiptTest
{
    static final String LIMIT = "Means of payment limit exceeded", BANK = "Means of payment reference and bank code mandatory",
        CODE_AMT = "Means of payment code and amount mandatory";

    D_cashMgt doc;

    @BeforeEach
    void open()
    {
        HTStore.clear();
        StandInServer.stored.clear();
        HTStore.put("UN_CUO_TAB", null, null, "CUO_COD", "CUO01", "CUO_NAM", "Main office");
        HTStore.put("UN_MOP_TAB", null, null, "MOP_COD", "CSH", "MOP_DSC", "Cash", "MOP_BNK", "0", "MOP_VAL", 1000.0);
        HTStore.put("UN_MOP_TAB", null, null, "MOP_COD", "CHQ", "MOP_DSC", "Cheque", "MOP_BNK", "1", "MOP_VAL", 5000.0);
        HTStore.put("UN_BNK_TAB", null, null, "BNK_COD", "BK1");
        Global.client = false; // the offices (middle event 1036) are not part of this
        doc = StandInHost.open(new D_cashMgt(), "Create", "New");
    }

    @AfterEach
    void restore()
    {
        Global.client = true;
    }

    @Test
    void receiptByMeansOfPayment()
    {
        assertEquals(3, ((KNumberedSubDataSet) doc.ds("MOP")).countDocuments());
        assertFalse(field(doc, "MOP.3.BNK").isEnabled());
        assertEquals(0.0, field(doc, "MOP.3.AMT").getDouble(-1));
        assertEquals(0.0, field(doc, "BAL.CUR").getDouble(-1));
        assertEquals(0, field(doc, "IDE.TOT.MOP").getInt(-1));
        assertTrue(type(doc, "IDE.COD", "CUO01").isEmpty());
        assertEquals("Main office", field(doc, "IDE.NAM").getString(""));
        type(doc, "CMP.COD", "C1");
        type(doc, "MOP.1.COD", "CSH");
        type(doc, "MOP.1.AMT", 400);
        type(doc, "MOP.2.COD", "CHQ");
        type(doc, "MOP.2.AMT", 600);
        type(doc, "MOP.2.BNK", "BK1");
        assertTrue(type(doc, "MOP.2.REF", "R-1").isEmpty());
        assertTrue(type(doc, "BAL.PRE", 2500).isEmpty());
        assertEquals("Cash", field(doc, "MOP.1.NAM").getString(""));
        assertEquals("Cheque", field(doc, "MOP.2.NAM").getString(""));
        assertEquals(1000.0, field(doc, "AMT.MOP").getDouble(0));
        assertEquals(1500.0, field(doc, "BAL.CUR").getDouble(0));
        assertEquals(2, field(doc, "IDE.TOT.MOP").getInt(0));
        assertTrue(StandInServer.store(doc, C_cashMgt.ST_PAID).isEmpty());
        assertEquals(1000.0, field(doc, "AMT.TOT").getDouble(0));
        assertEquals(1, StandInServer.stored(D_cashMgt.class).size());
    }

    @Test
    void meansOfPaymentRules()
    {
        type(doc, "MOP.1.COD", "CSH");
        assertEquals(List.of(LIMIT), type(doc, "MOP.1.AMT", 1500));
        assertEquals(List.of(BANK, CODE_AMT), type(doc, "MOP.2.COD", "CHQ"));
        assertTrue(field(doc, "MOP.2.BNK").isEnabled());
        assertTrue(type(doc, "MOP.2.BNK", "ZZ").contains("Unknown code in UN_BNK_TAB: ZZ"));
        type(doc, "MOP.2.BNK", "BK1");
        type(doc, "MOP.2.AMT", 50);
        assertEquals(List.of(BANK), type(doc, "MOP.2.REF", ""));
        type(doc, "MOP.2.COD", "CSH");
        assertNull(field(doc, "MOP.2.BNK").getContent());
        assertFalse(field(doc, "MOP.2.BNK").isEnabled());
        assertEquals(List.of(CODE_AMT), type(doc, "MOP.3.AMT", 5));
        assertTrue(type(doc, "MOP.3.COD", "XX").contains("Unknown code in UN_MOP_TAB: XX"));
        assertNull(field(doc, "MOP.3.NAM").getContent());
        type(doc, "MOP.3.AMT", 0);
        type(doc, "MOP.3.COD", "");
        // emptying row 1 moves row 2 up
        type(doc, "MOP.1.AMT", 0);
        type(doc, "MOP.1.COD", "");
        assertEquals("CSH", field(doc, "MOP.1.COD").getString(""));
        assertEquals(50.0, field(doc, "MOP.1.AMT").getDouble(0));
        assertNull(field(doc, "MOP.2.COD").getContent());
        assertEquals(List.of("Mandatory field"), type(doc, "IDE.COD", ""));
        assertEquals(List.of("Mandatory field"), type(doc, "CMP.COD", ""));
        field(doc, "MOP.1.BNK").addRule(new R_CheckValidBankCode(), KernelEventConstants.DATA_VERIFY);
        assertTrue(type(doc, "MOP.1.BNK", "ZZ").contains("Bank code does not exist"));
        assertFalse(type(doc, "MOP.1.BNK", "BK1").contains("Bank code does not exist"));
    }
}
