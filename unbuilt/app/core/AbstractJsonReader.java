package app.core;

import app.parse.ParseException;

import java.io.Closeable;
import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Reads JSON contents into Java objects
 *
 */
public abstract class AbstractJsonReader implements Closeable {
    /**
     * Reader options, such as the "BASE_URI" for resolving relative URLs
     */
    public HashMap          options;

    /**
     * Creates a new instance of JsonReader reading the specified string.
     *
     * @param contents
     *            JSON contents
     * @return new JsonReader
     */
    public static JsonReader newReader(final String contents) {
        // The field is assigned only while it is still null, so a value set earlier is kept across
        // every later newReader call.
        if(androidx.work.p_2.i == null) {
            androidx.work.p_2.i = JsonReader.DEFAULT_ACCESSOR;
        }

        return new JsonReader(new StringReader(contents));
    }

    /**
     * Reads a JSON array into List using the given value reader
     *
     * @param dest
     *            destination List
     * @param iterator
     *            value reader
     */
    public final void readInto(final ArrayList dest, final androidx.work.p_2 iterator) {
        // Every subclass is assumed to be a JsonReader; any other subclass fails here with
        // ClassCastException.
        JsonReader reader = (JsonReader) this;

        // Token 1 must open the array and token 2 must close it. An empty array leaves dest
        // unchanged.
        reader.expect(1);

        while(reader.hasNext()) {
            // Elements are produced by the given value reader and appended in stream order.
            dest.add(iterator.c(this));
        }

        reader.expect(2);
    }

    /**
     * Reads a JSON array into List
     *
     * @return new List
     */
    public final LinkedList readList() {
        LinkedList result = new LinkedList();
        JsonReader reader = (JsonReader) this;

        reader.expect(1);

        while(reader.hasNext()) {
            result.add(readValue());
        }

        reader.expect(2);

        return result;
    }

    /**
     * Reads a JSON object into Map
     *
     * @return new Map
     */
    public final LinkedHashMap readMap() {
        LinkedHashMap result = new LinkedHashMap();
        JsonReader reader = (JsonReader) this;

        reader.expect(3);

        while(reader.hasNext()) {
            // A repeated name replaces the earlier value but keeps the first name's position in
            // the map.
            result.put(reader.nextName(), readValue());
        }

        reader.expect(4);

        return result;
    }

    /**
     * Consumes the next token from the JSON stream and returns it as a String.
     * If the next token is null, return null instead of throwing NPE.
     *
     * @return JSON string value or null
     */
    public final String nextStringOrNull() {
        // skipIfNull consumes a JSON null, so the null token is never left in the stream for the
        // next read.
        return skipIfNull() ? null : ((JsonReader) this).nextString();
    }

    /**
     * Consumes the next token from the JSON stream and returns it as URL,
     * resolved against the "BASE_URI" option if one is set.
     *
     * @return JSON string value
     */
    public final URL nextUrl() throws MalformedURLException, ParseException {
        // BASE_URI must hold a URI, or this cast throws ClassCastException. A relative value is
        // resolved against it, so base ".../a/b" with "c.png" gives ".../a/c.png".
        URI baseUri = options != null ? (URI) options.get("BASE_URI") : null;

        if(baseUri != null) {
            String uri = ((JsonReader) this).nextString();

            try {
                return baseUri.resolve(new URI(uri)).toURL();
            } catch(URISyntaxException ex) {
                // Only the resolving path wraps a URISyntaxException. Without BASE_URI, a bad
                // string surfaces as MalformedURLException instead.
                throw new ParseException(ex);
            }
        } else {
            return new URL(((JsonReader) this).nextString());
        }
    }

    /**
     * Reads the next value
     *
     * @return a next value
     */
    public final Serializable readValue() {
        JsonReader reader = (JsonReader) this;
        int token = reader.peek();

        switch(token) {
        case 1:
            return readList();

        case 3:
            return readMap();

        case 6:
            return reader.nextString();

        case 7:
            // Token 7 keeps its text, wrapped in JsonPrimitive rather than returned as a bare
            // String.
            return new JsonPrimitive(reader.nextString());

        case 8:
            return reader.nextBoolean();

        case 9:
            reader.peek();

            if(reader.peeked != 9) {
                throw new IllegalStateException("Expected null but was " + JsonToken.nameOf(reader.peeked));
            }

            reader.consumePeeked();

            return null;

        default:
            // Closing tokens and names are not values, so reaching one here throws.
            throw new IllegalStateException("Expected a value but was " + JsonToken.nameOf(token));
        }
    }

    /**
     * Peek if next token is null. If so, consumes it.
     *
     * @return true if the next token was null
     */
    public final boolean skipIfNull() {
        JsonReader reader = (JsonReader) this;

        // A token that is not null is left unconsumed for the caller.
        if(reader.peek() == 9) {
            reader.peek();

            if(reader.peeked != 9) {
                throw new IllegalStateException("Expected null but was " + JsonToken.nameOf(reader.peeked));
            }

            reader.consumePeeked();

            return true;
        }

        return false;
    }
}
