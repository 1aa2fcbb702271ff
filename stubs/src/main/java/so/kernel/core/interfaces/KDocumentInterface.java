/* Stand-in for the customs host (not the real product): marker of a kernel document. */
package so.kernel.core.interfaces;

public interface KDocumentInterface
{
}
