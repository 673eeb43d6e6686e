/*
 * Relays presenter events for one ad to that ad's listener. Each callback first updates state the
 * ad keeps, either its AdInternal state or a timing metric, and then posts the listener call to
 * the UI thread. A null adListener makes the posted call do nothing. An impression closes and logs
 * the show-to-display metric and starts display-to-click. A later click closes and logs
 * display-to-click, so click timing relies on an impression having come first.
 */
package app.ui.bindings

import com.vungle.ads.internal.g_2
import com.vungle.ads.internal.util.ThreadUtil

class AdEventForwarder(private val ad: i1_2, private val placementId: String) :
    com.vungle.ads.internal.presenter.c_2 {
    companion object {
        private fun postAdClick(ad: i1_2) {
            ad.adListener?.onAdClicked(ad)
        }

        private fun postFailure(ad: i1_2, error: v2_2) {
            ad.adListener?.onAdFailedToPlay(ad, error)
        }

        private fun postAdEnd(ad: i1_2) {
            ad.adListener?.onAdEnd(ad)
        }

        private fun postAdImpression(ad: i1_2) {
            ad.adListener?.onAdImpression(ad)
        }

        private fun postAdStart(ad: i1_2) {
            ad.adListener?.onAdStart(ad)
        }

        private fun postAdLeftApplication(ad: i1_2) {
            ad.adListener?.onAdLeftApplication(ad)
        }
    }

    override fun onAdClick(referrer: String?) {
        ThreadUtil.runOnUiThread { postAdClick(ad) }
        ad.displayToClickMetric.markEnd()
        m_2.logMetric(
            ad.displayToClickMetric,
            placementId,
            ad.creativeId,
            ad.eventId)
    }


    override fun onAdEnd(referrer: String?) {
        // The state is set on the calling thread before the listener call is posted.
        ad.adInternal.setAdState(g_2.FINISHED)
        ThreadUtil.runOnUiThread { postAdEnd(ad) }
    }

    override fun onAdImpression(referrer: String?) {
        ThreadUtil.runOnUiThread { postAdImpression(ad) }
        ad.showToDisplayMetric.markEnd()
        m_2.logMetric(
            ad.showToDisplayMetric,
            placementId,
            ad.creativeId,
            ad.eventId)

        // Started only after the impression metric is logged, because onAdClick ends and logs this
        // one.
        ad.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(referrer: String?) {
        ThreadUtil.runOnUiThread { postAdLeftApplication(ad) }
    }

    override fun onAdRewarded(referrer: String?) {
        // not implemented
    }

    override fun onAdStart(referrer: String?) {
        ad.adInternal.setAdState(g_2.PLAYING)
        ThreadUtil.runOnUiThread { postAdStart(ad) }
    }

    override fun onFailure(error: v2_2) {
        ad.adInternal.setAdState(g_2.ERROR)
        ThreadUtil.runOnUiThread { postFailure(ad, error) }
    }
}
