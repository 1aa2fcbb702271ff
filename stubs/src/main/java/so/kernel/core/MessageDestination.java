/* Stand-in for the customs host (not the real product): what an error message points at. */
package so.kernel.core;

public interface MessageDestination
{
}
