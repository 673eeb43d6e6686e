/*
 * Each invoke logs an AD_EXPIRED_BEFORE_PLAY metric tagged with the ad's placement, creative and
 * event ids.
 */
package app.ui.bindings

import com.vungle.ads.BaseAd

class ExpiredBeforePlayLogger(private val ad: BaseAd) : Function0<Unit> {
    override fun invoke() {
        m_2.logMetric(
            q1_2(com.vungle.ads.internal.protos.n_2.AD_EXPIRED_BEFORE_PLAY),
            ad.placementId,
            ad.creativeId,
            ad.eventId)
    }
}
