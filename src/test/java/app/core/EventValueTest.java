/*
 * Checks EventValue's equality, hash, text, null check and serialization. Name, value and unknown
 * fields all take part in equals and hash, and toString leaves out the unknown fields. A null
 * unknownFields argument throws NullPointerException with a fixed message, and a deserialized copy
 * still equals the original.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import okio.ByteString;

import org.junit.Test;

public class EventValueTest {
    @Test
    public void equalsHashAndTextFollowNameValueAndUnknownFields() throws Exception {
        EventValue clicks = new EventValue("clicks", 3L, ByteString.EMPTY);
        EventValue same = new EventValue("clicks", 3L, ByteString.EMPTY);

        assertEquals(clicks, same);
        assertEquals(clicks.hashCode(), same.hashCode());
        // The hash is the unknown fields times 37 plus the name's hash, all times 37 plus the
        // boxed value's hash.
        assertEquals((ByteString.EMPTY.hashCode() * 37 + "clicks".hashCode()) * 37 + Long.valueOf(3L).hashCode(),
                clicks.hashCode());
        assertNotEquals(clicks, new EventValue("clicks", 4L, ByteString.EMPTY));
        assertNotEquals(clicks, new EventValue("views", 3L, ByteString.EMPTY));
        assertNotEquals(clicks, new EventValue("clicks", 3L, ByteString.encodeUtf8("x")));
        assertEquals("EventValue{name=clicks, value=3}", clicks.toString());

        try {
            new EventValue("clicks", 3L, null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("unknownFields == null", e.getMessage());
        }

        // unknown fields are transient: a deserialized copy falls back to EMPTY and still equals
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(clicks);
        EventValue copy = (EventValue) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The raw field reads null while the getter gives EMPTY. Since the copy still equals the
        // original, equals cannot be comparing the raw null field against EMPTY.
        assertNull(copy.unknownFields);
        assertSame(ByteString.EMPTY, copy.getUnknownFields());
        assertEquals(clicks, copy);
    }
}
