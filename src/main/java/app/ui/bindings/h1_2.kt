package app.ui.bindings

import android.content.Context

class h1_2(private val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        // Every invoke asks the o2_2 instance for context for an n7.a_2 object.
        return o2_2.getInstance(context).getOrBuild(n7.a_2::class.java)
    }
}
