/*
 * Checks that TriState's toString gives the numeric value 0, 1 or 2, while name still gives the
 * constant's name.
 */
package app.adunit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TriStateTest {
    @Test
    public void stringFormIsTheNumericValue() {
        assertEquals("0", TriState.FALSE.toString());
        assertEquals("1", TriState.TRUE.toString());
        assertEquals("2", TriState.UNKNOWN.toString());
        assertEquals("TRUE", TriState.TRUE.name());
    }
}
