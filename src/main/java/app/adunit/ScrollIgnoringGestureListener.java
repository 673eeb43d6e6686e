/*
 * A gesture listener whose onScroll returns true, reporting every scroll as consumed.
 */
package app.adunit;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ScrollIgnoringGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }
}
