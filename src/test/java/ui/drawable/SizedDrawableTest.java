/*
 * Checks that SizedDrawable reports the size given to its constructor rather than the wrapped
 * drawable's own, and still returns that wrapped drawable.
 */
package ui.drawable;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizedDrawableTest {
    @Test
    public void reportsTheGivenSizeInsteadOfTheWrappedOne() {
        GradientDrawable wrapped = new GradientDrawable();
        // Differs from 24 by 32, so a passed-through wrapped size would fail the asserts.
        wrapped.setSize(10, 10);

        SizedDrawable drawable = new SizedDrawable(wrapped, 24, 32);

        assertEquals(24, drawable.getIntrinsicWidth());
        assertEquals(32, drawable.getIntrinsicHeight());
        assertEquals(wrapped, drawable.getWrappedDrawable());
    }
}
