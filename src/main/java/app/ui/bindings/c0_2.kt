package app.ui.bindings

/**
 * Each invoke builds a new internal object from ad, using ad's own context.
 */
class c0_2(private val ad: f0_2) : Function0<com.vungle.ads.internal.s_2> {
    override fun invoke(): com.vungle.ads.internal.s_2 {
        return ad.constructAdInternal(ad.context)
    }
}
