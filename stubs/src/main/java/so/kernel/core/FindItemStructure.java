/* Stand-in for the customs host (not the real product): one search criterion of a finder. */
package so.kernel.core;

public class FindItemStructure
{
    /** Operations: 0 equal, 1 less or equal, 3 greater or equal, 7 empty. */
    public Object firstValue;
    public int operation;
    public FindItemStructure orStatement;
    public boolean hidden;

    public FindItemStructure()
    {
    }

    /** A criterion: a first value and an operation. */
    public FindItemStructure(Object firstValue, int operation)
    {
        this.firstValue = firstValue;
        this.operation = operation;
    }

    public FindItemStructure(FindItemStructure copy)
    {
        firstValue = copy.firstValue;
        operation = copy.operation;
        hidden = copy.hidden;
    }

    public void setFirstValue(Object value)
    {
        firstValue = value;
    }

    public void setOperation(int op)
    {
        operation = op;
    }

    public void setOrStatement(FindItemStructure or)
    {
        orStatement = or;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }
}
