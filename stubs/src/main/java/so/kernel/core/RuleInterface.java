/* Stand-in for the customs host (not the real product): a rule the kernel hands events to. */
package so.kernel.core;

public interface RuleInterface
{
    void execute(KernelEvent e);
}
