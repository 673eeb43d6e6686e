/*
 * Message holding an event type, a group name and an optional category, alongside the unknown
 * fields kept by Message. Equality and hashing cover all four values. The hash is computed once
 * and stored in the inherited memoizedHashCode field.
 */
package app.core;

import app.util.MessageHelpers;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

/**
 * Group of events
 *
 */
public final class EventGroup extends Message {
    public static final ProtoAdapter ADAPTER = new ProtoAdapter(6);

    public final EventType     type;
    public final String        name;
    /**
     * The only field that equals, hashCode and toString each check for null.
     */
    public final String        category;

    /**
     * Constructor for EventGroup
     *
     * @param type
     *            Event type
     * @param name
     *            Group name
     * @param category
     *            Category, may be null
     * @param unknownFields
     *            Unknown fields
     */
    public EventGroup(final EventType type, final String name, final String category, final ByteString unknownFields) {
        super(unknownFields);

        this.type = type;
        this.name = name;
        this.category = category;
    }

    @Override
    public final boolean equals(final Object that) {
        if(that == this) {
            return true;
        }

        if(!(that instanceof EventGroup)) {
            return false;
        }

        EventGroup other = (EventGroup) that;

        // Category may be null, so it goes through Intrinsics.areEqual. A null type or name throws
        // NullPointerException.
        if(!getUnknownFields().equals(other.getUnknownFields()) || !type.equals(other.type) || !name.equals(other.name) || !Intrinsics.areEqual(category, other.category)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = memoizedHashCode;

        // Zero marks the hash as not yet computed. The first call folds unknown fields, type, name
        // and category together with multiplier 37 and stores the result.
        if(result == 0) {
            result = getUnknownFields().hashCode() * 37;
            result = (result + type.hashCode()) * 37;
            result = MessageHelpers.mixHash(name, result, 37);
            // A null category adds 0 to the hash.
            result = result + (category != null ? category.hashCode() : 0);

            memoizedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = MessageHelpers.newBuilder(", type=");

        sb.append(type);
        sb.append(", name=");
        sb.append(name);

        if(category != null) {
            sb.append(", category=");
            sb.append(category);
        }

        // Overwrites the builder's first two characters with "EventGroup{", so the output opens
        // with the class name and a brace before the fields.
        sb.replace(0, 2, "EventGroup{");
        sb.append('}');

        return sb.toString();
    }
}
