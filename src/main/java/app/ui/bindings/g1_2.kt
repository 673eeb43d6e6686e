/*
 * Each invoke builds an f0_2 from the stored context.
 */
package app.ui.bindings

import android.content.Context

class g1_2(private val context: Context) : Function0<com.vungle.ads.internal.f0_2> {
    override fun invoke(): com.vungle.ads.internal.f0_2 {
        return com.vungle.ads.internal.f0_2(
            context
        )
    }
}
