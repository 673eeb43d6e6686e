/*
 * Visits the direct children of a ViewGroup, either in child-index order or grouped by ascending
 * Z, and hands each child, together with this walker, to a visitor. It also reports a view's
 * on-screen location and size as JSON. The two traverse overloads share the same logic and differ
 * only in the visitor type they cast to. kind picks whether getRect builds a viewport-style or a
 * screen-style rect, and one location buffer is reused across getRect calls.
 */
package app.viewtree;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import impression.ImpressionVisitor;
import tapjoy.LayoutVisitor;
import screen.ScreenRect;
import viewport.ViewportRect;
import walker.ViewWalkVisitor;
import walker.ViewWalker;

/**
 * Visits the child views of a view and reports view rectangles.
 */
public final class ViewTreeWalker implements ViewTraverser, ViewWalker {
	// Views location to reuse between calls:
	public final int[] location;

	// Selects the rect helper used by getRect.
	public final int kind;

	public ViewTreeWalker(int kind) {

		this.kind = kind;
		switch (kind) {
			case 1:
				this.location = new int[2];
				return;
		}

		location = new int[2];
	}

	/**
	 * The visitor must be a LayoutVisitor; walkerState and deep pass through unchanged.
	 */
	@Override
	public final void traverse(View view, JSONObject walkerState,
	                           ViewWalkVisitor visitor, boolean sortByZ, boolean deep) {

		// Views that are not ViewGroups have no children, so nothing is visited.
		if (!(view instanceof ViewGroup)) return;
		ViewGroup wrap = (ViewGroup) view;

		if (sortByZ) {
			// Children with equal Z share one list and keep child-index order within it; for
			// example, Z values 2, 0, 2 give the order index 1, then 0, then 2.
			HashMap<Float, ArrayList<View>> external = new HashMap<>();

			for (int no = 0; no < wrap.getChildCount(); ++no) {
				View child = wrap.getChildAt(no);
				Float zIndex = Float.valueOf(child.getZ());

				ArrayList<View> internal = external.get(zIndex);
				if (internal == null) external.put(zIndex, internal = new ArrayList<>());
				internal.add(child);
			}

			ArrayList<Float> sortedZ = new ArrayList<>(external.keySet());
			// Float keys sort numerically in ascending order, so lower Z is visited first.
			Collections.sort(sortedZ);

			for (Float z : sortedZ) {
				for (View view1 : external.get(z)) {
					((LayoutVisitor) visitor).visit(view1, this, walkerState, deep);
				}
			}

		} else {
			for (int no = 0; no < wrap.getChildCount(); ++no) {
				((LayoutVisitor) visitor).visit(wrap.getChildAt(no), this, walkerState, deep);
			}
		}
	}

	/**
	 * Same walk as the overload above; here the visitor must be an ImpressionVisitor, since the
	 * cast rejects any other.
	 */
	@Override
	public final void traverse(View view, JSONObject walkerState,
	                           ViewVisitor visitor, boolean sortByZ, boolean deep) {

		if (!(view instanceof ViewGroup)) return;
		ViewGroup wrap = (ViewGroup) view;

		if (sortByZ) {
			HashMap<Float, ArrayList<View>> external = new HashMap<>();

			for (int no = 0; no < wrap.getChildCount(); ++no) {
				View child = wrap.getChildAt(no);
				Float zIndex = Float.valueOf(child.getZ());

				ArrayList<View> internal = external.get(zIndex);
				if (internal == null) external.put(zIndex, internal = new ArrayList<>());
				internal.add(child);
			}

			ArrayList<Float> sortedZ = new ArrayList<>(external.keySet());
			Collections.sort(sortedZ);

			for (Float z : sortedZ) {
				for (View view1 : external.get(z)) {
					((ImpressionVisitor) visitor).visit(view1, this, walkerState, deep);
				}
			}

		} else {
			for (int no = 0; no < wrap.getChildCount(); ++no) {
				((ImpressionVisitor) visitor).visit(wrap.getChildAt(no), this, walkerState, deep);
			}
		}
	}

	@Override
	public final JSONObject getRect(View view) {
		// kind 0 yields a ViewportRect and any other kind yields a ScreenRect, both built from the
		// same width, height and on-screen position.
		switch (kind) {
			case 0:
				if (view == null) return ViewportRect.create(0, 0, 0, 0);

				int viewportViewWidth = view.getWidth();
				int viewportViewHeight = view.getHeight();
				// Fills location with the view's x and y in screen coordinates, overwriting the
				// values from the previous call.
				view.getLocationOnScreen(location);
				return ViewportRect.create(location[0], location[1], viewportViewWidth, viewportViewHeight);

			default:
				if (view == null) return ScreenRect.create(0, 0, 0, 0);

				int screenViewWidth = view.getWidth();
				int screenViewHeight = view.getHeight();
				view.getLocationOnScreen(location);
				return ScreenRect.create(location[0], location[1], screenViewWidth, screenViewHeight);
		}
	}
}
