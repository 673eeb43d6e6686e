/*
 * Checks that AdWebView.destroy removes the view from its parent, and that destroying a view with
 * no parent does not throw.
 */
package app.adunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    @Test
    public void destroyDetachesTheViewFromItsParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AdWebView webView = new AdWebView(RuntimeEnvironment.getApplication());
        parent.addView(webView);

        webView.destroy();

        assertEquals(0, parent.getChildCount());
        // The view's own parent reference is cleared too, not just the parent's child list.
        assertNull(webView.getParent());
        // A view without a parent is destroyed as well.
        new AdWebView(RuntimeEnvironment.getApplication()).destroy();
    }
}
