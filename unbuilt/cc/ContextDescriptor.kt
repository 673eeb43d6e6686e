/*
 * Wraps another descriptor together with a KClass and forwards every member to original except
 * a(), which returns serialName instead. For example, original.a "Foo" and class Bar give
 * "Foo<Bar>", and a class with no simple name adds "null".
 */
package cc

import kotlin.reflect.KClass

class ContextDescriptor(original: h_2, val kClass: KClass<*>) : g_2 {
    val original: g_2 = original
    val serialName: String = "${original.a}<${kClass.simpleName}>"

    /**
     * Equality checks original and kClass only, and serialName follows from those two, so it needs
     * no separate comparison.
     */
    override fun equals(other: Any?): Boolean =
        other is ContextDescriptor &&
                original == other.original &&
                other.kClass == kClass

    /**
     * Equal instances share kClass and an equal original, so they hash alike as long as equal
     * originals give the same a.
     */
    override fun hashCode(): Int =
        kClass.hashCode() * 31 + serialName.hashCode()

    override val kind: SerialKind get() = original.kind
    override val annotations: List<Annotation> get() = original.annotations
    override fun h(index: Int): List<Annotation> = original.h(index)
    override fun i(index: Int): g_2 = original.i(index)
    override fun j(index: Int): Boolean = original.j(index)
    override fun a(): String = serialName
    override fun c(): Boolean = original.c()
    override fun d(name: String): Int = original.d(name)
    override fun e(): Int = original.e()
    override fun f(index: Int): String = original.f(index)
    override fun g(): Boolean = original.g()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
