package app.ui.bindings

import android.content.Context
import com.vungle.ads.internal.VungleService

class h1_2(private val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        // Every invoke asks the o2_2 instance for context for a VungleService object.
        return o2_2.getInstance(context).getOrBuild(VungleService::class.java)
    }
}
