/* Stand-in for the customs host (not the real product): an attached finder of a field and its rules. */
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

public class AttachedFinderInfo
{
    public final String finder;
    public final String key;
    public final String label;
    public final List<RuleInterface> rules = new ArrayList<>();

    AttachedFinderInfo(String finder, String key, String label)
    {
        this.finder = finder;
        this.key = key;
        this.label = label;
    }

    public void addRule(RuleInterface rule)
    {
        rules.add(rule);
    }
}
