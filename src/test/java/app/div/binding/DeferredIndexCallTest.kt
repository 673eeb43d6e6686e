/*
 * Checks that DeferredIndexCall holds an IndexLoader and an index and calls load with that index
 * each time it is invoked, never at construction.
 */
package app.div.binding

import org.junit.Assert.assertEquals
import org.junit.Test

class DeferredIndexCallTest {
    @Test
    fun loadsItsIndexOnEachCall() {
        val loaded = mutableListOf<Int>()
        val call = DeferredIndexCall(object : IndexLoader {
            override fun load(index: Int) {
                loaded += index
            }
        }, 2)
        assertEquals(emptyList<Int>(), loaded)
        call()
        call()
        assertEquals(listOf(2, 2), loaded)
    }
}
