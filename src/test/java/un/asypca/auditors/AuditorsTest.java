package un.asypca.auditors;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;

class AuditorsTest
{
    @Test
    void newAuditorIsInitialisedAndMandatoryFieldsChecked()
    {
        D_Auditors doc = StandInHost.open(new D_Auditors(), "Create", "New");
        assertNotNull(doc.de("WDE").getContent());
        assertEquals("0", doc.de("DEL").getString(""));
        assertEquals("Suspended", doc.de("STA").getString(""));
        assertEquals(Boolean.TRUE, doc.de("WRN").getContent());
        assertEquals(Boolean.FALSE, doc.de("SUP").getContent());
        assertEquals(Boolean.FALSE, doc.de("CHF").getContent());
        for (String f : new String[] {"TMC", "COD", "NAM"})
            assertEquals(1, StandInHost.type(doc, f, "").size(), f);
    }

    @Test
    void updateDisablesTeamAndCode()
    {
        D_Auditors doc = StandInHost.open(new D_Auditors(), "Update", "Update");
        assertFalse(doc.de("TMC").isEnabled());
        assertFalse(doc.de("COD").isEnabled());
        assertTrue(doc.de("NAM").isEnabled());
    }
}
