/*
 * Message pairing a value name with a Long value, plus the unknown fields held by Message. Both
 * fields take part in equality and in the hash. The hash is stored in memoizedHashCode after the
 * first computation.
 */
package app.core;

import app.util.MessageHelpers;

import okio.ByteString;

/**
 * Event value
 *
 */
public final class EventValue extends Message {
    public static final ProtoAdapter ADAPTER = new ProtoAdapter(12);

    public final String        name;
    public final Long          value;

    /**
     * Constructor for EventValue
     *
     * @param name
     *            Value name
     * @param value
     *            Value
     * @param unknownFields
     *            Unknown fields
     */
    public EventValue(final String name, final Long value, final ByteString unknownFields) {
        super(unknownFields);

        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object that) {
        if(that == this) {
            return true;
        }

        if(!(that instanceof EventValue)) {
            return false;
        }

        EventValue other = (EventValue) that;

        // Unlike the category in EventGroup, name and value are compared with equals directly, so
        // a null name or value on this object throws NullPointerException.
        if(!getUnknownFields().equals(other.getUnknownFields()) || !name.equals(other.name) || !value.equals(other.value)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = memoizedHashCode;

        if(result == 0) {
            result = getUnknownFields().hashCode() * 37;
            result = MessageHelpers.mixHash(name, result, 37);
            // A null value throws NullPointerException here as well, since hashCode is called on
            // it directly.
            result = result + value.hashCode();

            memoizedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = MessageHelpers.newBuilder(", name=");

        sb.append(name);
        sb.append(", value=");
        sb.append(value);
        sb.replace(0, 2, "EventValue{");
        sb.append('}');

        return sb.toString();
    }
}
