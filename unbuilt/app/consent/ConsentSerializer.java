/*
 * Converts a Consent to and from kotlinx.serialization formats as a structure of three elements
 * (ccpa, gdpr and coppa), each read and written by its own child serializer. The single INSTANCE
 * and the descriptor built once in the static block serve both directions. Decoding accepts
 * elements in any order the decoder gives them and records which ones arrived in a bit mask passed
 * to the Consent constructor. Encoding wraps Consent.write$Self between beginStructure and
 * endStructure.
 */
package app.consent;

import app.core.ListOps;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ConsentSerializer implements GeneratedSerializer
{
    public static final ConsentSerializer INSTANCE;
    public static final SerialDescriptor descriptor;
    
    static {
        INSTANCE = new ConsentSerializer();
        // Element indexes follow the order of the addElement calls (0 ccpa, 1 gdpr, 2 coppa), and
        // childSerializers and the index branches in deserialize rely on that order; the false
        // flag marks each element as not optional.
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.vungle.ads.internal.model.RtbTokens.Consent", ConsentSerializer.INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("ccpa", false);
        pluginGeneratedSerialDescriptor.addElement("gdpr", false);
        pluginGeneratedSerialDescriptor.addElement("coppa", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
    
    private ConsentSerializer() {
    }
    
    @Override
    public KSerializer[] childSerializers() {
        // Array positions line up with the descriptor's element indexes.
        return new KSerializer[] { CcpaSerializer.INSTANCE, GdprSerializer.INSTANCE, CoppaTokensSerializer.INSTANCE };
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
        return ConsentSerializer.descriptor;
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.serialize(encoder, (Consent)value);
    }
    
    @Override
    public KSerializer[] typeParametersSerializers() {
        return ListOps.DEFAULT_SERIALIZERS;
    }
    
    @Override
    public Consent deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Its result is not used, so elements are always read through the index loop below.
        composite.decodeSequentially();
        // bit mask of the elements that were read
        int seenMask = 0;
        Object coppa = null;
        Object gdpr = null;
        Object ccpa = null;
        boolean reading = true;
        while (reading) {
            // An index of -1 means the structure has no more elements and ends the loop; any index
            // other than 0, 1 or 2 throws UnknownFieldException.
            final int index = composite.decodeElementIndex(descriptor);
            element: {
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // The previous coppa value is passed in, so a repeated element is
                            // decoded with the earlier result available, and its bit simply stays
                            // set.
                            coppa = composite.decodeSerializableElement(descriptor, 2, CoppaTokensSerializer.INSTANCE, coppa);
                            seenMask |= 0x4;
                        }
                        else {
                            gdpr = composite.decodeSerializableElement(descriptor, 1, GdprSerializer.INSTANCE, gdpr);
                            seenMask |= 0x2;
                        }
                    }
                    else {
                        ccpa = composite.decodeSerializableElement(descriptor, 0, CcpaSerializer.INSTANCE, ccpa);
                        seenMask |= 0x1;
                        break element;
                    }
                    break element;
                }
                reading = false;
            }
        }
        composite.endStructure(descriptor);
        // If only ccpa and coppa were read, the mask is 0x1 | 0x4 = 5 and gdpr stays null.
        return new Consent(seenMask, (CcpaConsent)ccpa, (GdprConsent)gdpr, (CoppaConsent)coppa, null);
    }
    
    public void serialize(final Encoder encoder, final Consent consent) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(consent, "value");
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        // write$Self emits the element values into the structure opened just above, which must be
        // closed afterwards.
        Consent.write$Self(consent, composite, descriptor);
        composite.endStructure(descriptor);
    }
}
