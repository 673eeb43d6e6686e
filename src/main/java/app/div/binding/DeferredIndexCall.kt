package app.div.binding

import kotlin.jvm.internal.Lambda

/** Calls [IndexLoader.load] on [owner] with [index]. */
class DeferredIndexCall(@JvmField val owner: IndexLoader, @JvmField val index: Int) : Lambda<Unit>(0), () -> Unit {
    /**
     * The index is fixed at construction, so every call loads the same index.
     */
    public override fun invoke(): Unit {
        owner.load(index)
    }
}
