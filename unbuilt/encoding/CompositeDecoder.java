/*
 * Interface for typed reads of the elements of one structure, each naming the structure's
 * descriptor and an element index. Alongside the typed reads it offers decodeElementIndex, two
 * serializer-driven reads that also take a previousValue, the module, and the endStructure and
 * finishDecoding calls.
 */
package encoding;

import serial.PrimitiveDescriptor;

import descriptors.Descriptor;

import modules.SerializerModule;

import serializers.Deserializer;
import bc.Serializer;

/**
 * Reads the elements of one structure opened by Decoder.beginStructure. Each call names an
 * element by its index within the descriptor.
 */
public interface CompositeDecoder {
    
    Object decodeElementWithSerializer(Descriptor descriptor, int index, Serializer serializer, Object previousValue);
    
    SerializerModule getModule();
    
    Object decodeElementWithDeserializer(Descriptor descriptor, int index, Deserializer deserializer, Object previousValue);
    
    void endStructure(Descriptor descriptor);
    
    /**
     * Byte, inline, char, short and double reads take a PrimitiveDescriptor; the long, boolean,
     * int, float and string reads take a Descriptor.
     */
    byte decodeByteElement(PrimitiveDescriptor descriptor, int index);
    
    Decoder decodeInlineElement(PrimitiveDescriptor descriptor, int index);
    
    long decodeLongElement(Descriptor descriptor, int index);
    
    int decodeElementIndex(Descriptor descriptor);
    
    char decodeCharElement(PrimitiveDescriptor descriptor, int index);
    
    short decodeShortElement(PrimitiveDescriptor descriptor, int index);
    
    double decodeDoubleElement(PrimitiveDescriptor descriptor, int index);
    
    boolean decodeBooleanElement(Descriptor descriptor, int index);
    
    int decodeIntElement(Descriptor descriptor, int index);
    
    void finishDecoding();
    
    float decodeFloatElement(Descriptor descriptor, int index);
    
    String decodeStringElement(Descriptor descriptor, int index);
}
