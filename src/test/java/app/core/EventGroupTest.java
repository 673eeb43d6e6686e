/*
 * Checks EventGroup's equality, hash and text. Type, name and the optional category all count, and
 * a null category is left out of both the hash and the text.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import okio.ByteString;

import org.junit.Test;

public class EventGroupTest {
    @Test
    public void categoryIsOptionalInEqualsHashAndText() {
        EventGroup group = new EventGroup(EventType.APP, "g", null, ByteString.EMPTY);

        assertEquals(group, new EventGroup(EventType.APP, "g", null, ByteString.EMPTY));
        assertNotEquals(group, new EventGroup(EventType.CUSTOM, "g", null, ByteString.EMPTY));
        assertNotEquals(group, new EventGroup(EventType.APP, "g", "c", ByteString.EMPTY));
        assertNotEquals(new EventGroup(EventType.APP, "g", "c", ByteString.EMPTY), group);
        // The hash starts from the unknown fields, then adds type, name and category, multiplying
        // by 37 before each addition. A null category adds 0 after the last multiply, which gives
        // this form.
        assertEquals((ByteString.EMPTY.hashCode() * 37 + EventType.APP.hashCode()) * 37 * 37 + "g".hashCode() * 37,
                group.hashCode());
        // So a category adds only its own hash to the total.
        assertEquals(group.hashCode() + "c".hashCode(),
                new EventGroup(EventType.APP, "g", "c", ByteString.EMPTY).hashCode());

        assertEquals("EventGroup{type=APP, name=g}", group.toString());
        assertEquals("EventGroup{type=APP, name=g, category=c}",
                new EventGroup(EventType.APP, "g", "c", ByteString.EMPTY).toString());
    }
}
