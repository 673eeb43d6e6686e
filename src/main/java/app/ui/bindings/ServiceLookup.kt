package app.ui.bindings

import android.content.Context

import com.vungle.ads.ServiceLocator

class ServiceLookup(private val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        // Every invoke asks the service locator for context for an n7.a_2 object.
        return ServiceLocator.getInstance(context).getOrBuild(n7.a_2::class.java)
    }
}
