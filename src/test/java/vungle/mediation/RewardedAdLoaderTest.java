/*
 * Checks RewardedAdLoader against the VungleMediationAdapter stub: each onSuccess builds a new
 * RewardedAd for the placement with the adapter's config, the adapter as listener and its user id,
 * loads it once and stores it in adapter.rewardedAd, while onFailure hands the error to the
 * adapter's load callback.
 */
package vungle.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.RewardedAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdLoaderTest {
    @Test
    public void successLoadsANewAdAndFailureGoesToTheLoadCallback() {
        Context context = RuntimeEnvironment.getApplication();
        VungleMediationAdapter adapter = new VungleMediationAdapter();
        adapter.adConfig = new Object();
        List<AdError> failures = new ArrayList<>();
        adapter.mediationAdLoadCallback = failures::add;
        RewardedAdLoader loader = new RewardedAdLoader(adapter, context, "placement");

        // An empty user id is expected to leave the ad's userId null, not empty.
        adapter.userId = "";
        loader.onSuccess();
        RewardedAd first = adapter.rewardedAd;
        assertEquals("placement", first.placementId);
        assertSame(adapter.adConfig, first.adConfig);
        assertSame(adapter, first.adListener);
        assertNull(first.userId);
        assertEquals(1, first.loads);

        // A second success must replace the first ad rather than reload it, and pass a non-empty
        // user id through.
        adapter.userId = "user";
        loader.onSuccess();
        assertNotSame(first, adapter.rewardedAd);
        assertEquals("user", adapter.rewardedAd.userId);
        assertEquals(1, adapter.rewardedAd.loads);

        AdError error = new AdError(1, "init failed", "com.vungle.ads");
        loader.onFailure(error);
        assertEquals(List.of(error), failures);
    }
}
