/*
 * Checks that InitCallbackWrapper passes SDK init results on to a mediation
 * InitializationCompleteCallback: onSuccess becomes onInitializationSucceeded, and onFailure
 * becomes onInitializationFailed with the error's text.
 */
package vungle.mediation;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitCallbackWrapperTest {
    @Test
    public void initResultsReachTheCompletionCallback() {
        List<String> calls = new ArrayList<>();
        InitCallbackWrapper wrapper = new InitCallbackWrapper(new InitializationCompleteCallback() {
            @Override
            public void onInitializationSucceeded() {
                calls.add("ok");
            }

            @Override
            public void onInitializationFailed(String error) {
                calls.add(error);
            }
        });
        AdError error = new AdError(101, "init failed", "com.vungle.ads");

        wrapper.onSuccess();
        wrapper.onFailure(error);

        // The failure arrives as error.toString() and is recorded after "ok", so the list also
        // pins the order of the two calls.
        assertEquals(List.of("ok", error.toString()), calls);
    }
}
