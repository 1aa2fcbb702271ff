/*
 * Configures the search window for case files: its size, the search criteria, the result columns,
 * the default sort and the row colours per status. The one shared instance, finder, is what D_Case
 * passes to define_Finder. define_FinderModel first adds search fields, placing the case year
 * through addCaseYerSearchFldInternal after the plan date and before the case serial. It then adds
 * view fields and the sort, and finishes with defineVisualSkin.
 */
package un.asypca.casefile;

import java.awt.Color;
import java.util.Calendar;

import so.i18n.IntlObj;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;


public class F_Case extends FinderInfo implements C_Case
{
	private static final long serialVersionUID = 1L;

    public final static F_Case finder=new F_Case();

    protected void define_FinderModel() {
    	// Define Search Window size
        setDefaultSize(750, 400);
        setDefaultCriteriaSize(500, 400);
        setStatusSearching(true);
		
		// Define Search Field
        addFinder_SearchFld(ds("PLA").ds("IDE").de("YEA"), lng ("Plan year"), "so.kernel.core.types.Integer");
        // Plan and case identification are both offered as year, serial, number and date. The
        // trailing argument differs per field and is handed to addFinder_SearchFld as written.
        addFinder_SearchFld(ds("PLA").ds("IDE").de("SER"), lng ("Plan serial"), "so.kernel.core.types.String", -1);
        addFinder_SearchFld(ds("PLA").ds("IDE").de("NBR"), lng ("Plan number"), "so.kernel.core.types.String", "N6");        
        addFinder_SearchFld(ds("PLA").ds("IDE").de("DAT"), lng ("Plan date"), "so.kernel.core.types.Date", "Date");        
		addCaseYerSearchFldInternal();
		addFinder_SearchFld(ds("IDE").de("SER"), lng ("Case serial"), "so.kernel.core.types.String", -1);
        addFinder_SearchFld(ds("IDE").de("NBR"), lng ("Case number"), "so.kernel.core.types.String", "N6");
        addFinder_SearchFld(ds("IDE").de("DAT"), lng ("Case date"), "so.kernel.core.types.Date", "Date");        
        addFinder_SearchFld(ds("ADT").ds("TYP").de("COD"), lng ("Audit type"), "so.kernel.core.types.String", -1);
        addFinder_SearchFld(ds("ADT").ds("UNT").de("COD"), lng ("Referred unit"), "so.kernel.core.types.String", -1);
        addFinder_SearchFld(ds("CMP").de("COD"), lng ("Company code"), "so.kernel.core.types.String", -1);
        addFinder_SearchFld(ds("CMP").de("NAM"), lng ("Company name"), "so.kernel.core.types.String", -1);       
        addFinder_SearchFld(ds("IDE").de("REF"), lng ("Reference"), "so.kernel.core.types.String", -1);        

    	//Define Resultset Fields
    	addFinder_ViewFld(ds("PLA").ds("IDE").de("YEA"), lng ("Plan year"));
    	addFinder_ViewFld(ds("PLA").ds("IDE").de("SER"), lng ("Plan serial"));
    	addFinder_ViewFld(ds("PLA").ds("IDE").de("NBR"), lng ("Plan number"));
    	addFinder_ViewFld(ds("PLA").ds("IDE").de("DAT"), lng ("Plan date"), "Date");
    	addFinder_ViewFld(ds("IDE").de("YEA"), lng ("Case year"));
    	addFinder_ViewFld(ds("IDE").de("SER"), lng ("Case serial"));
    	addFinder_ViewFld(ds("IDE").de("NBR"), lng ("Case number"));
    	addFinder_ViewFld(ds("IDE").de("DAT"), lng ("Case date"), "Date");
    	addFinder_ViewFld(ds("IDE").de("REF"), lng ("Reference"));
    	addFinder_ViewFld(ds("ADT").ds("TYP").de("COD"), lng ("Type"));
    	addFinder_ViewFld(ds("ADT").ds("UNT").de("COD"), lng ("Unit"));
    	addFinder_ViewFld(ds("CMP").de("COD"), lng ("Company code"));
    	addFinder_ViewFld(ds("CMP").de("NAM"), lng ("Company name"));
		addFinder_ViewFld(ds("ADT").de("STA"), lng ("Audit status"));

		//Define list of sort fields
		setDefaultSort(getList(ds("IDE").de("DAT"), 
							   ds("IDE").de("NBR")), 
					   2);       

		// Define Result set visual appereance
		defineVisualSkin();
    }
    
	/**
	 * Maps status labels to row colours. Each label gets its own background with black text, and
	 * every selected row uses cSelected with yellow text whatever its status. The labels must
	 * match exactly as written; a status missing here gets no colour from this method.
	 */
	protected void defineVisualSkin() {
        Color cStored           = new Color(237, 237, 237); // Color de documento grabado.
        Color cRegistered       = new Color(162, 192, 238); // Color de documento Recibido.
        Color cAssessed         = new Color(218, 244, 205); // Color documento Asentado.
		Color cApproved			= new Color(197, 207, 226); // Color de documento Revisado.
		Color cReviewed			= new Color(186, 200, 226); // Color de documento Revisado.
        Color cCancelled        = new Color(249, 213, 213); // Color de documento Anulado.
        
        Color cPartiallyPaid    = new Color(219, 246, 221); // Color de documento parcialmente cancelado.
        Color cClosed           = new Color(161, 249, 167); // Color de documento totalmente cancelado.

		Color cSelected         = new Color(57, 74, 105); // Color de documento seleccionado.
		Color cPersonalized     = new Color(246, 20, 58); // Color de documento personalizado.

		Color cPetrol = new Color(168, 189, 222); // Color de documento en revisión.
		Color cGreenBlue = new Color(170, 255, 255); // Color de documento cerrado.

		Color cYellowGreen      = new Color(255, 255, 191); // Color de documento Aceptado.

		// Color del texto de los registros.
        Color cNoColor = Color.black;        

        // Color del texto de los registros seleccionados.
        Color cSelectedText = Color.yellow;

		// Color de fondo del grid de resultados.
        Color cResultBackground = Color.white;
		// Color de lineas de separacion de registros.
        Color cResultGridColor = Color.white;

        // Fully paid uses cClosed, while Closed uses cGreenBlue, and Reviewed uses cApproved, so
        // the variable names do not follow the labels they colour.
        finderResultSetColor("Initiated",        cStored         , cNoColor);
		finderResultSetColor("Started",     cRegistered     , cNoColor);
		finderResultSetColor("Under review",        cPetrol        , cNoColor);
		finderResultSetColor("Reviewed",           cApproved          , cNoColor);
		finderResultSetColor("Assessed",           cAssessed          , cNoColor);	
        finderResultSetColor("Partially paid"  , cPartiallyPaid, cNoColor);
		finderResultSetColor("Fully paid"  , cClosed    , cNoColor);
		finderResultSetColor("Closed",    cGreenBlue, cNoColor);
        finderResultSetColor("Written off",    cCancelled    , cNoColor);

        finderResultSelectedSetColor("Initiated",           cSelected, cSelectedText);
        finderResultSelectedSetColor("Started",        cSelected, cSelectedText);
        finderResultSelectedSetColor("Under review",           cSelected, cSelectedText);	
        finderResultSelectedSetColor("Reviewed",              cSelected, cSelectedText);
		finderResultSelectedSetColor("Assessed",              cSelected, cSelectedText);	
        finderResultSelectedSetColor("Partially paid",    cSelected, cSelectedText);
		finderResultSelectedSetColor("Fully paid",       cSelected, cSelectedText);
		finderResultSelectedSetColor("Closed",    cSelected, cSelectedText);
		finderResultSelectedSetColor("Written off",       cSelected, cSelectedText);

		// Background and separator colour are both white. The grid is turned off, only vertical
		// lines are requested, and the row margin is 1.
		setResultBackground(cResultBackground);
		setResultGridColor(cResultGridColor);
		setShowGrid(false);
		setShowHorizontalLines(false);
		setShowVerticalLines(true);
		setRowMargin(1);
	}
    
    /**
     * Order matters here: the field must be added before getSearchFldInfo can find it under the
     * path IDE.YEA, and only then can its first value be set. That value is the year the system
     * calendar reports when the finder model is built, so the criterion starts at the current
     * year.
     */
    protected void addCaseYerSearchFldInternal() {
		addFinder_SearchFld(ds("IDE").de("YEA"), lng ("Case year"), "so.kernel.core.types.Integer", 5);
		FindItemStructure fis = getSearchFldInfo("IDE.YEA").getFindItemStructure();
		Calendar rightNow = Calendar.getInstance();            
		fis.setFirstValue(new Integer(rightNow.get(Calendar.YEAR)));
	}
	    
    /**
     * Wraps key as an IntlObj in the un.asypca namespace. These objects serve as labels for the
     * search fields and result columns above.
     */
    private static IntlObj lng(String key) { 
        return new IntlObj("un.asypca",key);
    }
}
