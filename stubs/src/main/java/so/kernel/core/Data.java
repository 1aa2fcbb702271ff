/* Stand-in for the customs host (not the real product): common supertype of fields and data sets. */
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

public abstract class Data implements MessageDestination
{
    String name;
    DataSet parent;
    boolean enabled = true;
    String humanName;
    List<Object[]> rules = new ArrayList<>();

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public abstract void changeOriginalContent();

    public void setHumanName(String humanName)
    {
        this.humanName = humanName;
    }

    public void addRule(RuleInterface rule, int eventId)
    {
        rules.add(new Object[] {rule, eventId});
    }

    public DataSet getParent()
    {
        return parent;
    }

    public String getName()
    {
        return name;
    }

    public Document getDocument()
    {
        Data d = this;
        while (d != null && !(d instanceof Document))
            d = d.parent;
        return (Document) d;
    }

    /** Hands the event to the rules registered here for its id. */
    public void fire(KernelEvent e)
    {
        for (Object[] r : new ArrayList<>(rules))
            if ((Integer) r[1] == e.getId())
                ((RuleInterface) r[0]).execute(e);
    }
}
