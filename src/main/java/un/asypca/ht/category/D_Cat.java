/*
 * Describes the AUDIT_CATEGORY table for the D_AWHTE base. The category code is the key and the
 * category name is a column. From-now, interval and now restrictions are attached to it.
 */
package un.asypca.ht.category;

import so.hte.FromNowRestriction;
import so.hte.IntervalRestriction;
import so.hte.NowRestriction;

import un.asyref.core.D_AWHTE;

public class D_Cat extends D_AWHTE {
    
    private static final long serialVersionUID = 1L;

    /**
     * Constructeur
     */
    public D_Cat() {
        super("AUDIT_CATEGORY");
    }

    @Override
    public void define_CrossImplHTModel() {        
    }

    /**
     * AW shared editor : clé, colonne et restrictions de la catégorie
     */
    public void defineAWSharedEditor() {

        this.addKey(C_Cat.CAT_COD);
        this.addColumn(C_Cat.CAT_NAM);

        addRestriction(new FromNowRestriction(this));
        addRestriction(new IntervalRestriction(this));
        addRestriction(new NowRestriction(this));
    }


}
