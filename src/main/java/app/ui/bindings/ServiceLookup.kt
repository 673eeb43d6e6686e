package app.ui.bindings

import android.content.Context

import com.vungle.ads.ServiceLocator
import com.vungle.ads.internal.VungleService

class ServiceLookup(private val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        // Every invoke asks the service locator for context for a VungleService object.
        return ServiceLocator.getInstance(context).getOrBuild(VungleService::class.java)
    }
}
