// Stand-in for the Open Measurement SDK's tree-walker visitor type (not served by any registry):
// the callback that ViewTraverser.traverse hands each child to.
package app.viewtree;

public interface ViewVisitor {
}
