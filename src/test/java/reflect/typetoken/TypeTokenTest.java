/*
 * Checks how TypeToken captures the type argument of an anonymous direct subclass: its string
 * form, its raw type, and equality and hash with a token rebuilt from the same Type. Raw
 * subclasses and subclasses of a subclass are refused with IllegalStateException.
 */
package reflect.typetoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;
import org.junit.Test;

public class TypeTokenTest {
    /**
     * Adds a second level of subclassing, so the anonymous subclass below is not a direct subclass
     * of TypeToken.
     */
    static class Sub<T> extends TypeToken<T> {
    }

    @Test
    public void capturesTheTypeArgumentOfADirectSubclass() {
        TypeToken<List<String>> token = new TypeToken<List<String>>() { };
        assertEquals("java.util.List<java.lang.String>", token.toString());
        assertEquals(List.class, token.rawType);
        assertEquals(new TypeToken(token.type), token);
        assertEquals(new TypeToken(token.type).hashCode(), token.hashCode());
        try {
            new TypeToken() { };
            fail("a raw subclass has no type argument");
        } catch (IllegalStateException expected) {
        }
        try {
            new Sub<String>() { };
            fail("only direct subclasses capture a type");
        } catch (IllegalStateException expected) {
        }
    }
}
