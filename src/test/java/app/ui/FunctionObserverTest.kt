/*
 * Checks FunctionObserver, a LiveData Observer that forwards every value, null included, to a
 * wrapped function. It takes its equals and hashCode from that function.
 */
package app.ui

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class FunctionObserverTest {
    @Test
    fun onChangedHandsTheValueToTheFunction() {
        val seen = ArrayList<Any?>()
        val observer = FunctionObserver { value: Any? -> seen.add(value) }

        observer.onChanged("a")
        observer.onChanged(null)

        assertEquals(listOf("a", null), seen)
    }

    @Test
    fun observersAreEqualOnlyWhenTheyWrapTheSameFunction() {
        val function: (Any?) -> Any? = { it }
        val plainObserver = Observer<Any?> { function(it) }

        assertEquals(FunctionObserver(function), FunctionObserver(function))
        assertEquals(FunctionObserver(function).hashCode(), FunctionObserver(function).hashCode())
        // A different lambda makes the observers unequal, even one with the same body as the
        // original. A plain Observer never equals a FunctionObserver.
        assertNotEquals(FunctionObserver(function), FunctionObserver { value: Any? -> value })
        assertNotEquals(FunctionObserver(function), plainObserver)
    }
}
