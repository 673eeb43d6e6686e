package app.viewtree;

import android.view.View;

import org.json.JSONObject;

/**
 * Walks the children of a view and describes view geometry as JSON.
 */
public interface ViewTraverser {
	/**
	 * Visits the children of a view.
	 * @param view Root view that can have children.
	 * @param walkParams State passed on to the visitor.
	 * @param visitor Callback to call for each visited view.
	 * @param sortByZ If true, children are visited in ascending Z order.
	 * @param queryChildren Passed on to the visitor.
	 */
	void traverse(View view, JSONObject walkParams,
			ViewVisitor visitor, boolean sortByZ, boolean queryChildren);

	/**
	 * Returns the on-screen position and size of a view.
	 * If the given view is null returns a zero-sized rect.
	 * @param view Target view to return rect of.
	 * @return Rectangle as JSON.
	 */
	JSONObject getRect(View view);

}
