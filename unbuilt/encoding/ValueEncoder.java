package encoding;

import descriptors.Descriptor;

import modules.SerializerModule;

import bc.Serializer;

/**
 * Writes single values. Composite values go through the ElementEncoder returned by beginStructure
 * or beginCollection.
 */
public interface ValueEncoder {
    
    void encodeInt(int value);
    
    void encodeLong(long value);
    
    void encodeString(String value);
    
    SerializerModule getModule();
    
    ElementEncoder beginStructure(Descriptor descriptor);
    
    void encodeNull();
    
    void encodeDouble(double value);
    
    void encodeShort(short value);
    
    void encodeByte(byte value);
    
    void encodeBoolean(boolean value);
    
    ElementEncoder beginCollection(Descriptor descriptor);
    
    void encodeFloat(float value);
    
    void encodeChar(char value);
    
    /**
     * This is the counterpart of ValueDecoder.decodeNotNullMark, written before a value that is
     * not null.
     */
    void encodeNotNullMark();
    
    ValueEncoder encodeInline(Descriptor descriptor);
    
    void encodeSerializableValue(Serializer serializer, Object value);
    
    void encodeEnum(Descriptor descriptor, int index);
}
