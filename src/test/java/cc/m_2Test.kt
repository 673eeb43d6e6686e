package cc

import org.junit.Assert.assertEquals
import org.junit.Test

class m_2Test {
    object Open : m_2()

    @Test
    fun namesTheKindByItsClass() {
        assertEquals("Open", Open.toString())
        assertEquals("Open".hashCode(), Open.hashCode())
        try {
            object : m_2() {}.toString()
            throw AssertionError("an anonymous kind has no name")
        } catch (expected: NullPointerException) {
        }
    }
}
