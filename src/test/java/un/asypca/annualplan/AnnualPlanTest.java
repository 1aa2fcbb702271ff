package un.asypca.annualplan;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

import so.kernel.StandInHost;
import so.kernel.core.KNumberedSubDataSet;

class AnnualPlanTest
{
    @Test
    void newPlanTakesYearChecksMandatoryFieldsAndManagesItems()
    {
        D_AnnualPlan doc = StandInHost.open(new D_AnnualPlan(), "Create", "New");
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), doc.ds("IDE").de("YEA").getInt(0));
        assertNotNull(doc.de("WDE").getContent());
        for (String f : new String[] {"IDE.REF", "PLA.DAT.BEG", "PLA.DAT.END"})
            assertEquals(1, StandInHost.type(doc, f, "").size(), f);

        StandInHost.type(doc, "HS1", "080510");
        StandInHost.type(doc, "HS2", "20");
        assertEquals("08051020", doc.ds("BEN").de("HSC").getString(""));

        KNumberedSubDataSet items = (KNumberedSubDataSet) doc.ds("ITM");
        StandInHost.event(doc, C_AnnualPlan.ACT_ITM_NEW, null);
        StandInHost.event(doc, C_AnnualPlan.ACT_ITM_NEW, null);
        assertEquals(2, items.countDocuments());
        assertFalse(items.getDocument(2).ds("CMP").de("COD").isEnabled());
        items.getDocument(2).ds("CMP").de("COD").tryToSetContent("C2");
        StandInHost.event(doc, C_AnnualPlan.ACT_ITM_DEL, items.getDocument(1));
        assertEquals(1, items.countDocuments());
        assertEquals("C2", items.getDocument(1).ds("CMP").de("COD").getString(""));
    }

    @Test
    void fieldsEnabledPerOperationClass()
    {
        String[][] cases = {
            // class, REF, BEG, UNT
            {"New", "true", "true", "false"},
            {"Modify", "false", "true", "false"},
            {"Submit", "false", "true", "false"},
            {"Review", "false", "false", "false"},
            {"Retrieve", "false", "false", "true"},
            {"View", "false", "false", "false"}};
        for (String[] c : cases)
        {
            D_AnnualPlan doc = StandInHost.open(new D_AnnualPlan(), c[0], c[0]);
            assertEquals(Boolean.parseBoolean(c[1]), doc.ds("IDE").de("REF").isEnabled(), c[0]);
            assertEquals(Boolean.parseBoolean(c[2]), doc.ds("PLA").ds("DAT").de("BEG").isEnabled(), c[0]);
            assertEquals(Boolean.parseBoolean(c[3]), doc.ds("TMP").ds("UNT").de("COD").isEnabled(), c[0]);
        }
        assertFalse(StandInHost.open(new D_AnnualPlan(), "View", "View").ds("TMP").ds("CMP").de("COD").isEnabled());
        D_AnnualPlan design = StandInHost.open(new D_AnnualPlan(), "Design", "Design");
        assertEquals(1, ((KNumberedSubDataSet) design.ds("ITM")).countDocuments());
    }
}
