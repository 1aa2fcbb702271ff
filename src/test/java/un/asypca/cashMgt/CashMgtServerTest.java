package un.asypca.cashMgt;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import so.kernel.Global;
import so.kernel.StandInHost;
import so.kernel.StandInServer;
import so.kernel.core.DataSet;
import so.kernel.core.Document;

class CashMgtServerTest
{
    @BeforeEach
    void setUp()
    {
        Global.client = true;
        Document.clientProperties.clear();
        StandInServer.logIn("jdoe", "John Doe", "CUO2", "CUO1");
    }

    @Test
    void newReceiptTakesTheFirstAuthorizedOfficeAndSendsTheLanguage()
    {
        D_cashMgt doc = StandInHost.open(new D_cashMgt(), "Store", "New");
        assertEquals("CUO2", doc.ds("IDE").de("COD").getString(""));
        assertTrue(doc.ds("IDE").de("COD").isEnabled());
        DataSet sent = new DataSet();
        doc.applyMiddleEvent(1036, sent);
        assertEquals(Locale.getDefault().getLanguage(), sent.de("LNG").getString(""));
        assertEquals(Locale.getDefault().getCountry(), sent.de("LCT").getString(""));
    }

    @Test
    void withoutAuthorizedOfficesTheClientDefaultOrNothing()
    {
        StandInServer.logIn("jdoe", "John Doe");
        assertEquals("", StandInHost.open(new D_cashMgt(), "Store", "New").ds("IDE").de("COD").getString(""));
        Document.clientProperties.setProperty(".AW.DefaultOfficeOfClearance", "CUO9");
        assertEquals("CUO9", StandInHost.open(new D_cashMgt(), "Store", "New").ds("IDE").de("COD").getString(""));
    }
}
