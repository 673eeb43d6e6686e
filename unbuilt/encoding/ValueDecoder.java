package encoding;

import descriptors.Descriptor;

import serializers.Deserializer;

/**
 * Reads single values. Composite values go through the ElementDecoder returned by beginStructure.
 */
public interface ValueDecoder {
    
    byte decodeByte();
    
    Object decodeSerializableValue(Deserializer deserializer);
    
    short decodeShort();
    
    float decodeFloat();
    
    double decodeDouble();
    
    ElementDecoder beginStructure(Descriptor descriptor);
    
    boolean decodeBoolean();
    
    char decodeChar();
    
    int decodeInt();
    
    void decodeNull();
    
    String decodeString();
    
    long decodeLong();
    
    /**
     * This is the counterpart of ValueEncoder.encodeNotNullMark.
     */
    boolean decodeNotNullMark();
    
    ValueDecoder decodeInline(Descriptor descriptor);
    
    int decodeEnum(Descriptor descriptor);
}
