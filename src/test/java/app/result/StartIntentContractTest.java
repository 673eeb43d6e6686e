/*
 * Checks StartIntentContract, an activity-result contract that passes the caller's Intent through
 * untouched and never answers synchronously. It wraps the result code and data into an
 * ActivityResult. Both createIntent and getSynchronousResult reject a null context with a
 * NullPointerException.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartIntentContractTest {
    @Test
    public void launchesTheIntentUnchangedAndHandsBackCodeAndData() {
        StartIntentContract contract = new StartIntentContract();
        ComponentActivity activity = new ComponentActivity();
        Intent intent = new Intent("some.ACTION");

        assertSame(intent, contract.createIntent(activity, intent));
        assertNull(contract.getSynchronousResult(activity, intent));

        Intent data = new Intent();
        // -1 is Activity.RESULT_OK, and both the code and the same Intent object must come back
        // unchanged.
        ActivityResult result = (ActivityResult) contract.parseResult(-1, data);
        assertEquals(-1, result.getResultCode());
        assertSame(data, result.getData());

        try {
            contract.createIntent(null, intent);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            contract.getSynchronousResult(null, intent);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
