/*
 * Checks that AdInternalFactory calls the ad's constructAdInternal with the ad's own context on
 * every invoke. It returns a new AdInternal each time rather than caching one.
 */
package app.ui.bindings

import android.content.Context
import com.vungle.ads.BaseAd
import com.vungle.ads.internal.AdInternal
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdInternalFactoryTest {
    @Test
    fun eachInvokeBuildsANewInternalAdWithTheAdsContext() {
        val contexts = ArrayList<Context>()
        val ad = object : BaseAd(RuntimeEnvironment.getApplication()) {
            override fun constructAdInternal(context: Context): AdInternal {
                contexts.add(context)
                return AdInternal()
            }
        }
        val lambda = AdInternalFactory(ad)

        // Both invokes run before the context checks, so contexts holds two entries by then.
        assertNotSame(lambda.invoke(), lambda.invoke())
        assertSame(ad.context, contexts[0])
        assertSame(ad.context, contexts[1])
    }
}
