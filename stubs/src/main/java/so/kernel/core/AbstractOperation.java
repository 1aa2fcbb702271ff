/* Stand-in for the customs host (not the real product): the operation a document is opened under. */
package so.kernel.core;

public class AbstractOperation
{
    private final String name;

    public AbstractOperation(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
