package encoding;

import descriptors.Descriptor;

import serializers.Deserializer;

/**
 * Reads single values. Composite values go through the CompositeDecoder returned by beginStructure.
 */
public interface Decoder {
    
    byte decodeByte();
    
    Object decodeSerializableValue(Deserializer deserializer);
    
    short decodeShort();
    
    float decodeFloat();
    
    double decodeDouble();
    
    CompositeDecoder beginStructure(Descriptor descriptor);
    
    boolean decodeBoolean();
    
    char decodeChar();
    
    int decodeInt();
    
    void decodeNull();
    
    String decodeString();
    
    long decodeLong();
    
    /**
     * This is the counterpart of Encoder.encodeNotNullMark.
     */
    boolean decodeNotNullMark();
    
    Decoder decodeInline(Descriptor descriptor);
    
    int decodeEnum(Descriptor descriptor);
}
