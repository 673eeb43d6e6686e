/*
 * Checks that ClickableResetListener, given an owner whose c field holds a CloseButton, sets the
 * button's clickable state to targetClickable and clears animating both when an animation ends and
 * when it is cancelled.
 */
package app.adunit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.activity.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickableResetListenerTest {
    @Test
    public void endOrCancelRestoresTheButtonsClickableState() {
        CloseButton button = new CloseButton(RuntimeEnvironment.getApplication());
        i_2 owner = new i_2();
        owner.c = button;
        ClickableResetListener listener = new ClickableResetListener(owner);

        // Clickable starts false, so the end handler is seen turning it to true.
        button.targetClickable = true;
        button.setClickable(false);
        button.animating = true;
        listener.onAnimationEnd(null);
        assertTrue(button.isClickable());
        assertFalse(button.animating);

        // The target is false while the button is still clickable, so cancel is seen turning it
        // off.
        button.targetClickable = false;
        button.animating = true;
        listener.onAnimationCancel(null);
        assertFalse(button.isClickable());
        assertFalse(button.animating);
    }
}
