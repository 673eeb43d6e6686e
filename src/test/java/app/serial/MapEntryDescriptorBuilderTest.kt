/*
 * Checks that MapEntryDescriptorBuilder, invoked on a class-descriptor builder, adds two elements
 * from a key serializer and a value serializer. It names them key and value for kind 0, and first
 * and second for kind 1.
 */
package app.serial

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import org.junit.Assert.assertEquals
import org.junit.Test

class MapEntryDescriptorBuilderTest {
    private fun describe(kind: Int) = buildClassSerialDescriptor("entry") {
        MapEntryDescriptorBuilder(String.serializer(), Int.serializer(), kind)(this)
    }

    @Test
    fun namesTheElementsOfAMapEntryOrOfAPair() {
        for ((kind, names) in listOf(0 to listOf("key", "value"), 1 to listOf("first", "second"))) {
            val descriptor = describe(kind)
            // Names are read by index, so their order is checked too.
            assertEquals(names, (0 until descriptor.elementsCount).map(descriptor::getElementName))
            assertEquals(String.serializer().descriptor, descriptor.getElementDescriptor(0))
            assertEquals(Int.serializer().descriptor, descriptor.getElementDescriptor(1))
        }
    }
}
