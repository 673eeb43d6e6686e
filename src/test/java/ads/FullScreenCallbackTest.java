/*
 * Checks that a FullScreenCallback built over a mediation adapter reports opened on show and
 * closed on dismiss, passing the adapter itself each time, and that a failed show adds no event.
 */
package ads;

import static org.junit.Assert.assertEquals;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FullScreenCallbackTest {
    @Test
    public void mediatedInterstitialIsReportedOpenedThenClosed() {
        // An empty anonymous subclass is enough, since the test only checks that this same object
        // is handed back.
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
        List<Object> events = new ArrayList<>();
        FullScreenCallback callback = new FullScreenCallback(adapter, new MediationInterstitialListener() {
            @Override public void onAdOpened(MediationInterstitialAdapter a) { events.addAll(Arrays.asList("opened", a)); }
            @Override public void onAdClosed(MediationInterstitialAdapter a) { events.addAll(Arrays.asList("closed", a)); }
        });

        callback.onAdShowedFullScreenContent();
        // The expected list holds just the two events, so a show failure must reach the listener
        // with nothing.
        callback.onAdFailedToShowFullScreenContent(new AdError(0, "internal", "test"));
        callback.onAdDismissedFullScreenContent();

        assertEquals(Arrays.asList("opened", adapter, "closed", adapter), events);
    }
}
