/*
 * Interface for typed writes of the elements of one structure, most taking the structure's
 * descriptor, an element index and the value. It also offers serializer-driven writes in a plain
 * and a nullable form, an inline writer, endStructure and a per-descriptor shouldEncodeDefaults
 * query.
 */
package encoding;

import serial.PrimitiveDescriptor;

import descriptors.Descriptor;

import bc.Serializer;

/**
 * Writes the elements of one structure opened by Encoder.beginStructure or beginCollection.
 */
public interface CompositeEncoder {
    
    Encoder encodeInlineElement(PrimitiveDescriptor descriptor, int index);
    
    /**
     * Byte, inline, short, char and double writes take a PrimitiveDescriptor; the others take a
     * Descriptor.
     */
    void encodeByteElement(PrimitiveDescriptor descriptor, int index, byte value);
    
    void encodeFloatElement(Descriptor descriptor, int index, float value);
    
    /**
     * Arguments come as index, value, descriptor, unlike most methods here; encodeIntElement uses
     * the same order.
     */
    void encodeStringElement(int index, String value, Descriptor descriptor);
    
    void endStructure(Descriptor descriptor);
    
    void encodeSerializableElement(Descriptor descriptor, int index, Serializer serializer, Object value);
    
    void encodeIntElement(int index, int value, Descriptor descriptor);
    
    void encodeNullableSerializableElement(Descriptor descriptor, int index, Serializer serializer, Object value);
    
    void encodeShortElement(PrimitiveDescriptor descriptor, int index, short value);
    
    void encodeCharElement(PrimitiveDescriptor descriptor, int index, char value);
    
    void encodeLongElement(Descriptor descriptor, int index, long value);
    
    void encodeDoubleElement(PrimitiveDescriptor descriptor, int index, double value);
    
    void encodeBooleanElement(Descriptor descriptor, int index, boolean value);
    
    boolean shouldEncodeDefaults(Descriptor descriptor);
}
