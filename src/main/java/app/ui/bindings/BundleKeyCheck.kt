/*
 * Wraps a Bundle as a one-argument function that returns true when the String key passed in is
 * absent; both kind branches run the same check.
 */
package app.ui.bindings

import android.os.Bundle
import kotlin.jvm.internal.Lambda

class BundleKeyCheck(
    @JvmField val bundle: Bundle,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun isMissing(key: String): Boolean = when (kind) {
        0 -> !bundle.containsKey(key)
        else -> !bundle.containsKey(key)
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> isMissing(p1 as String)
        else -> isMissing(p1 as String)
    }
}
