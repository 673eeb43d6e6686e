/*
 * Each invoke has the wrapped ad construct an AdInternal from the ad's own context.
 */
package app.ui.bindings

import com.vungle.ads.BaseAd

class AdInternalFactory(private val ad: BaseAd) : Function0<com.vungle.ads.internal.AdInternal> {
    override fun invoke(): com.vungle.ads.internal.AdInternal {
        return ad.constructAdInternal(ad.context)
    }
}
