package app.ui.bindings

import kotlin.jvm.internal.Lambda

class StringMatchLambda(
    @JvmField val text: String,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 0 tests equality and accepts null. Kind 1 compares the pair's first value. Any other
     * kind prefixes text to p1.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as String?) == text
        1 -> (p1 as Pair<*, *>).first == text
        else -> text + p1 as String
    }
}
