/*
 * Checks the three behaviours of StringMatchLambda, chosen by kind. Kind 0 tests equality with its
 * text, and kind 1 compares a pair's first value. Any other kind prepends its text, so "a" with
 * "b" gives "ab".
 */
package app.ui.bindings

import org.junit.Assert.assertEquals
import org.junit.Test

class StringMatchLambdaTest {
    @Test
    fun kindZeroTestsEquality() {
        assertEquals(true, StringMatchLambda("a", 0)("a"))
        assertEquals(false, StringMatchLambda("a", 0)(null))
    }

    @Test
    fun kindOneComparesThePairsFirstValue() {
        assertEquals(true, StringMatchLambda("a", 1)("a" to false))
        assertEquals(false, StringMatchLambda("a", 1)("b" to "a"))
    }

    @Test
    fun otherKindsPrefixTheText() {
        assertEquals("ab", StringMatchLambda("a", 2)("b"))
    }
}
