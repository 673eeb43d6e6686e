package app.core;

import java.io.Serializable;

import okio.ByteString;

/**
 * Parent of all message classes
 *
 */
public abstract class Message implements Serializable {
    /**
     * Unknown fields of this message
     */
    public final transient ByteString unknownFields;

    /**
     * Memoized result of hashCode()
     */
    public transient int             memoizedHashCode = 0;

    /**
     * Constructor
     *
     * @param unknownFields
     *            Unknown fields, must not be null
     */
    public Message(final ByteString unknownFields) {
        // The null check is enforced here, so a constructed message always starts with a non-null
        // field.
        if(unknownFields == null) {
            throw new NullPointerException("unknownFields == null");
        }

        this.unknownFields = unknownFields;
    }

    /**
     * Gets unknown fields
     *
     * @return unknown fields
     */
    public final ByteString getUnknownFields() {
        // Transient fields are null after Java deserialization, so a deserialized message falls
        // back to EMPTY here.
        return unknownFields == null ? ByteString.EMPTY : unknownFields;
    }
}
