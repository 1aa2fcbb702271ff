/*
 * Tests the cash receipt document D_cashMgt on the client side: the default office,
 * means-of-payment rows with their limit and bank rules, totals and balance, storing and search.
 * setUp empties HTStore, the stored list and the client properties and sets Global.client. It then
 * logs in jdoe with offices CUO2 and CUO1, fills the office, means-of-payment, bank and company
 * tables, and opens a new document into doc, which each test starts from.
 */
package un.asypca.cashMgt;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.StandInHost.*;
import static un.asypca.ServerData.text;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.hte.HTStore;
import so.kernel.Global;
import so.kernel.StandInServer;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEventConstants;

class CashReceiptTest
{
    /**
     * Exact messages for an amount over the limit of its means, a means that needs a bank but
     * lacks a bank or reference, and a row missing its code or its amount.
     */
    static final String LIMIT = "Means of payment limit exceeded", BANK = "Means of payment reference and bank code mandatory",
        CODE_AMT = "Means of payment code and amount mandatory";

    D_cashMgt doc;

    @BeforeEach
    void setUp()
    {
        HTStore.clear();
        StandInServer.stored.clear();
        Global.client = true;
        Document.clientProperties.clear();
        StandInServer.logIn("jdoe", "John Doe", "CUO2", "CUO1");
        HTStore.put("UN_CUO_TAB", null, null, "CUO_COD", "CUO1", "CUO_NAM", "Main office");
        // MOP_BNK 1 marks a means that needs a bank and a reference, 0 one that does not, and
        // MOP_VAL is the amount limit: 1000 for cash, 5000 for cheque.
        HTStore.put("UN_MOP_TAB", null, null, "MOP_COD", "CSH", "MOP_DSC", "Cash", "MOP_BNK", "0", "MOP_VAL", 1000.0);
        HTStore.put("UN_MOP_TAB", null, null, "MOP_COD", "CHQ", "MOP_DSC", "Cheque", "MOP_BNK", "1", "MOP_VAL", 5000.0);
        HTStore.put("UN_BNK_TAB", null, null, "BNK_COD", "BK1");
        HTStore.put("UN_CMP_TAB", null, null, "CMP_COD", "C1", "CMP_NAM", "One");
        doc = open(new D_cashMgt(), "Create", "New");
    }

    @Test
    void receiptByMeansOfPaymentIsStoredAndFoundByOffice()
    {
        // The first authorized office of the login, CUO2, is the default, and the field stays
        // editable.
        assertEquals("CUO2", text(doc, "IDE.COD"));
        assertTrue(field(doc, "IDE.COD").isEnabled());
        // Three payment rows start out with the bank disabled, and the amount, current balance and
        // row count are 0.
        assertEquals(3, ((KNumberedSubDataSet) doc.ds("MOP")).countDocuments());
        assertFalse(field(doc, "MOP.3.BNK").isEnabled());
        assertEquals("0 0 0", text(doc, "MOP.3.AMT", "BAL.CUR", "IDE.TOT.MOP"));
        DataSet sent = new DataSet();
        // Event 1036 fills the data set it is given with the JVM's default language and country.
        doc.applyMiddleEvent(1036, sent);
        assertEquals(Locale.getDefault().getLanguage() + " " + Locale.getDefault().getCountry(), text(sent, "LNG", "LCT"));

        assertEquals(List.of(), type(doc, "IDE.COD", "CUO1"));
        assertEquals("Main office", text(doc, "IDE.NAM"));
        List<Map<String, Object>> companies = openAttachedFinder(doc, "CMP.COD");
        assertEquals(List.of(), chooseAttached(doc, "CMP.COD", companies.get(0)));
        // Trace: cash 400 plus cheque 600 gives AMT.MOP 1000; with a previous balance of 2500 the
        // current balance is 2500 - 1000 = 1500, and IDE.TOT.MOP counts 2 rows.
        type(doc, "MOP.1.COD", "CSH");
        type(doc, "MOP.1.AMT", 400);
        type(doc, "MOP.2.COD", "CHQ");
        type(doc, "MOP.2.AMT", 600);
        type(doc, "MOP.2.BNK", "BK1");
        assertEquals(List.of(), type(doc, "MOP.2.REF", "R-1"));
        assertEquals(List.of(), type(doc, "BAL.PRE", 2500));
        assertEquals("C1 Cash Cheque 1000 1500 2", text(doc, "CMP.COD", "MOP.1.NAM", "MOP.2.NAM", "AMT.MOP", "BAL.CUR", "IDE.TOT.MOP"));
        // Storing as paid copies the total into AMT.TOT, which search returns for office CUO1.
        assertEquals(List.of(), StandInServer.store(doc, C_cashMgt.ST_PAID));
        assertEquals("1000", text(doc, "AMT.TOT"));
        assertEquals(List.of("CUO1 1000"), StandInServer.search(D_cashMgt.class, "IDE.COD", "CUO1").stream()
            .map(r -> r.get("IDE.COD") + " " + r.get("AMT.TOT")).toList());
        D_cashMgt v = open(new D_cashMgt(), "View", "View", StandInServer.stored.get(0));
        assertEquals("Cheque 600", text(v, "MOP.2.NAM", "MOP.2.AMT"));
        assertFalse(field(v, "IDE.COD").isEnabled());
    }

    @Test
    void withoutAuthorizedOfficesTheClientDefaultOrNothing()
    {
        // A login without offices leaves IDE.COD empty unless the client property
        // .AW.DefaultOfficeOfClearance supplies one.
        StandInServer.logIn("jdoe", "John Doe");
        assertEquals("", text(open(new D_cashMgt(), "Store", "New"), "IDE.COD"));
        Document.clientProperties.setProperty(".AW.DefaultOfficeOfClearance", "CUO9");
        assertEquals("CUO9", text(open(new D_cashMgt(), "Store", "New"), "IDE.COD"));
    }

    @Test
    void meansOfPaymentRules()
    {
        type(doc, "MOP.1.COD", "CSH");
        // 1500 is over the cash limit of 1000.
        assertEquals(List.of(LIMIT), type(doc, "MOP.1.AMT", 1500));
        // Choosing cheque raises the bank rule and, with no amount yet, the code-and-amount rule,
        // and it enables the bank field.
        assertEquals(List.of(BANK, CODE_AMT), type(doc, "MOP.2.COD", "CHQ"));
        assertTrue(field(doc, "MOP.2.BNK").isEnabled());
        assertTrue(type(doc, "MOP.2.BNK", "ZZ").contains("Unknown code in UN_BNK_TAB: ZZ"));
        type(doc, "MOP.2.BNK", "BK1");
        type(doc, "MOP.2.AMT", 50);
        // With code, amount and bank set, clearing the reference brings back only the bank rule.
        assertEquals(List.of(BANK), type(doc, "MOP.2.REF", ""));
        // Switching back to cash empties and disables the bank field.
        type(doc, "MOP.2.COD", "CSH");
        assertNull(field(doc, "MOP.2.BNK").getContent());
        assertFalse(field(doc, "MOP.2.BNK").isEnabled());
        // An amount with no code fails, and an unknown code leaves the name empty.
        assertEquals(List.of(CODE_AMT), type(doc, "MOP.3.AMT", 5));
        assertTrue(type(doc, "MOP.3.COD", "XX").contains("Unknown code in UN_MOP_TAB: XX"));
        assertNull(field(doc, "MOP.3.NAM").getContent());
        type(doc, "MOP.3.AMT", 0);
        type(doc, "MOP.3.COD", "");
        // emptying row 1 moves row 2 up
        type(doc, "MOP.1.AMT", 0);
        type(doc, "MOP.1.COD", "");
        assertEquals("CSH 50", text(doc, "MOP.1.COD", "MOP.1.AMT"));
        assertNull(field(doc, "MOP.2.COD").getContent());
        assertEquals(List.of("Mandatory field"), type(doc, "IDE.COD", ""));
        assertEquals(List.of("Mandatory field"), type(doc, "CMP.COD", ""));
        type(doc, "MOP.1.COD", "CHQ");
        // R_CheckValidBankCode, added on DATA_VERIFY, reports its own message for an unknown bank
        // and none for BK1.
        field(doc, "MOP.1.BNK").addRule(new R_CheckValidBankCode(), KernelEventConstants.DATA_VERIFY);
        assertTrue(type(doc, "MOP.1.BNK", "ZZ").contains("Bank code does not exist"));
        assertFalse(type(doc, "MOP.1.BNK", "BK1").contains("Bank code does not exist"));
    }
}
