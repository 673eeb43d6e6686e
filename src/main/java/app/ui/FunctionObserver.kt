/*
 * Wraps a one-argument function as a LiveData Observer that hands each changed value to it,
 * exposing the function as its delegate so that wrappers of the same function compare equal.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {
    @Suppress("UNCHECKED_CAST")
    val function: Function1<Any?, Unit> = function as Function1<Any?, Unit>

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter whose delegate equals this function, so
     * another wrapper of the same function matches this one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        var equal = false
        if (this.function == other.getFunctionDelegate()) {
            equal = true
        }

        return equal
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
