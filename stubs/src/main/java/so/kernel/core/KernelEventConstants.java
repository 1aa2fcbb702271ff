/* Stand-in for the customs host (not the real product): ids of the kernel's own events. */
package so.kernel.core;

public interface KernelEventConstants
{
    int DOCUMENT_INIT = 1;
    int SUB_DOCUMENT_INIT = 2;
    int DATA_CHANGED = 3;
    int DATA_VERIFY = 4;
}
