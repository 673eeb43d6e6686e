package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Adds the two element descriptors of a map entry ([kind] 0) or of a pair (any other [kind]). */
class MapEntryDescriptorBuilder(
    val keySerializer: KSerializer<*>,
    val valueSerializer: KSerializer<*>,
    val kind: Int,
) :
    Function1<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Kind 0 names the elements "key" and "value", as in a map entry; any other kind uses
        // "first" and "second". The key is always element 0.
        when (kind) {
            0 -> {
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
            }
            else -> {
                builder.element("first", keySerializer.descriptor)
                builder.element("second", valueSerializer.descriptor)
            }
        }
    }
}
