/* Stand-in for the customs host (not the real product): base of the rules; errors go to the document. */
package so.kernel.core;

public abstract class Rule implements RuleInterface
{
    private KernelEvent current;

    protected abstract void apply(KernelEvent e);

    public void execute(KernelEvent e)
    {
        KernelEvent previous = current;
        current = e;
        try
        {
            apply(e);
        }
        finally
        {
            current = previous;
        }
    }

    /** Several destinations as one. */
    public static MessageDestination getList(MessageDestination[] destinations)
    {
        return new Destinations(destinations);
    }

    public void setError(MessageDestination md, String msg)
    {
        Document doc = current == null ? null : current.getDocument();
        if (doc == null)
            doc = Document.of(md);
        if (doc != null)
            doc.addError(md, msg);
    }

    public void setError(MessageDestination md, String msg, KernelEvent e)
    {
        setError(md, msg);
    }

    public void setError(MessageDestination md, String msg, int eventId)
    {
        setError(md, msg);
    }

    public void setError(MessageDestination md, String msg, MessageDestination focus, int eventId)
    {
        setError(md, msg);
    }

    public void setError(MessageDestination md, String msg, MessageDestination focus, KernelEvent e)
    {
        setError(md, msg);
    }

    /** The destinations of getList. */
    public static class Destinations implements MessageDestination
    {
        public final MessageDestination[] all;

        Destinations(MessageDestination[] all)
        {
            this.all = all;
        }
    }
}
