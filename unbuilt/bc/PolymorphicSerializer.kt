/*
 * Holds the base class of a polymorphic hierarchy and builds a descriptor named after
 * kotlinx.serialization's PolymorphicSerializer that carries the base class's annotations, and
 * toString reports the base class.
 */
package bc

import bb.o_2
import cc.g_2
import cc.SerialKind
import app.serial.b_2
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

class PolymorphicSerializer<T : Any>(
    baseClass: ClassReference
) : b_2<T>() {
    val baseClass: KClass<*> = baseClass
    val initialValue: o_2 = o_2.b

    /**
     * With PUBLICATION mode, concurrent first reads may each run the builder, but all callers then
     * see the single value that was stored first.
     */
    override val descriptor: g_2 by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(
            "kotlinx.serialization.PolymorphicSerializer",
            SerialKind.b,
            annotations = baseClass.annotations.toTypedArray()
        ) {
        }
    }

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }
}
