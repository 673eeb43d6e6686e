/*
 * Robolectric tests of AdActivity through a subclass whose close only counts calls, so closing can
 * be observed without finishing. One test checks that the window is full screen and that the close
 * button and the back key each call close once. The other checks the error dialog's text, that its
 * OK button closes the activity and dismisses the dialog, and that a finishing activity shows no
 * dialog.
 */
package app.adunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    public static class TestAdActivity extends AdActivity {
        int closes;

        @Override
        public void close() {
            closes++;
        }
    }

    @Test
    public void backAndTheCloseButtonBothClose() {
        TestAdActivity activity = Robolectric.buildActivity(TestAdActivity.class).setup().get();

        int flags = activity.getWindow().getAttributes().flags;
        // A non-zero masked value means FLAG_FULLSCREEN is set on the window.
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // performClick returns true only when a click listener is attached.
        assertTrue(activity.closeButton.performClick());
        activity.onBackPressed();

        assertEquals(2, activity.closes);
    }

    @Test
    public void errorDialogClosesTheActivityOnOk() {
        TestAdActivity activity = Robolectric.buildActivity(TestAdActivity.class).setup().get();

        activity.showErrorDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("An error occurred. Please try again later.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper by the click before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.closes);
        assertFalse(dialog.isShowing());

        // A finishing activity shows no dialog.
        ShadowAlertDialog.reset();
        // finish makes the activity finishing, the state in which showErrorDialog adds no dialog.
        activity.finish();
        activity.showErrorDialog();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
