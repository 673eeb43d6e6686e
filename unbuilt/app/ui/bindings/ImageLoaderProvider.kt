/*
 * Each invoke fetches r_2.getInstance() and calls init with the ad's IO executor before returning
 * it.
 */
package app.ui.bindings

class ImageLoaderProvider(private val ad: i1_2) : Function0<com.vungle.ads.internal.util.r_2> {
    override fun invoke(): com.vungle.ads.internal.util.r_2 {
        return com.vungle.ads.internal.util.r_2.getInstance().also {
            it.init(ad.executors.ioExecutor)
        }
    }
}
