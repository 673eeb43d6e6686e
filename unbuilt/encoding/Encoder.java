package encoding;

import descriptors.Descriptor;

import modules.SerializerModule;

import bc.Serializer;

/**
 * Writes single values. Composite values go through the CompositeEncoder returned by beginStructure
 * or beginCollection.
 */
public interface Encoder {
    
    void encodeInt(int value);
    
    void encodeLong(long value);
    
    void encodeString(String value);
    
    SerializerModule getModule();
    
    CompositeEncoder beginStructure(Descriptor descriptor);
    
    void encodeNull();
    
    void encodeDouble(double value);
    
    void encodeShort(short value);
    
    void encodeByte(byte value);
    
    void encodeBoolean(boolean value);
    
    CompositeEncoder beginCollection(Descriptor descriptor);
    
    void encodeFloat(float value);
    
    void encodeChar(char value);
    
    /**
     * This is the counterpart of Decoder.decodeNotNullMark, written before a value that is
     * not null.
     */
    void encodeNotNullMark();
    
    Encoder encodeInline(Descriptor descriptor);
    
    void encodeSerializableValue(Serializer serializer, Object value);
    
    void encodeEnum(Descriptor descriptor, int index);
}
