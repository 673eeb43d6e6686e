/*
 * Converts a consent record with a single boolean field, serialized as "is_coppa", to and from
 * kotlinx.serialization structures. A shared singleton holds one descriptor built once in the
 * static block, and both directions open and close a structure against it. Decoding reads elements
 * by index and tracks which fields appeared in a bitmask that goes to the record's constructor.
 */
package app.consent;

import app.core.i1_2;
import j9.c0_2;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class CoppaTokensSerializer implements GeneratedSerializer {
    public static final CoppaTokensSerializer INSTANCE;
    public static final SerialDescriptor descriptor;

    static {
        CoppaTokensSerializer _instance = new CoppaTokensSerializer();
        INSTANCE = _instance;
        // The element count of 1 must match the single addElement call below, or the descriptor
        // will not line up with the indices the decoder returns.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.vungle.ads.internal.model.RtbTokens.COPPA", _instance, 1);
        PluginGeneratedSerialDescriptor serialDescriptor = generated;
        // The second argument registers "is_coppa" as not optional.
        serialDescriptor.addElement("is_coppa", false);
        descriptor = (SerialDescriptor) serialDescriptor;
    }

    private CoppaTokensSerializer() {
    }

    public KSerializer[] childSerializers() {
        return new KSerializer[] { c0_2.s0(BooleanSerializer.INSTANCE) };
    }

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Untyped bridge for the generic interface; passing anything other than a CoppaConsent throws
     * ClassCastException at the cast.
     */
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (CoppaConsent) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return i1_2.f;
    }

    public CoppaConsent deserialize(Decoder decoder) {
        int seenFields;
        c0_2.K(decoder, "decoder");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        composite.decodeSequentially();
        Object isCoppa;
        // Despite its name, this flag stays true while reading continues and is cleared only when
        // the decoder returns index -1.
        boolean done = true;
        isCoppa = null;
        seenFields = 0;

        // Read elements until the decoder reports the end of the structure
        while (done) {
            int self = composite.decodeElementIndex(serialDescriptor);
            switch (self) {
                case -1 -> done = false;
                case 0 -> {
                    isCoppa = composite.decodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, isCoppa);
                    // Bit 0 marks that "is_coppa" was present, so input containing it yields a
                    // mask of 1.
                    seenFields |= 1;
                }
                // Any index other than -1 or 0 is rejected as an unknown field.
                default -> throw new UnknownFieldException(self);
            }
        }

        composite.endStructure(serialDescriptor);
        // When "is_coppa" is absent, the mask is 0 and the value is null.
        return new CoppaConsent(seenFields, (Boolean) isCoppa, null);
    }

    public void serialize(Encoder encoder, CoppaConsent value) {
        c0_2.K(encoder, "encoder");
        c0_2.K(value, "value");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // Field writing is delegated to the record itself and must happen between beginStructure
        // and endStructure on the same encoder.
        CoppaConsent.write$Self(value, output, serialDescriptor);
        output.endStructure(serialDescriptor);
    }
}
