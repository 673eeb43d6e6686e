/*
 * Checks that a SerialKind takes its string form and its hash from its class's simple name.
 */
package cc

import org.junit.Assert.assertEquals
import org.junit.Test

class SerialKindTest {
    object Open : SerialKind()

    @Test
    fun namesTheKindByItsClass() {
        assertEquals("Open", Open.toString())
        assertEquals("Open".hashCode(), Open.hashCode())
        try {
            // An anonymous class has no simple name, and the test expects toString to throw
            // NullPointerException here.
            object : SerialKind() {}.toString()
            throw AssertionError("an anonymous kind has no name")
        } catch (expected: NullPointerException) {
        }
    }
}
