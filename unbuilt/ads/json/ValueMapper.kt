/*
 * Gathers small one-argument operations behind a single function type: type tests, a
 * string-to-Visibility mapping, context-element filtering, serializer lookup by class, descriptor
 * building and map-entry formatting. The index fixed at construction picks the operation. invoke
 * casts the argument to what that operation needs and delegates to a helper, and several helpers
 * branch on index again. The companion offers one instance per index from 0 to 14.
 */
package ads.json

import builtins.BuiltinSerializers
import contexts.ContextElement
import contextkinds.PrimaryContextElement
import contextkinds.SecondaryContextElement
import descriptors.DescriptorBuilder
import jsonelements.DeferredDescriptor
import jsonelements.ElementValue
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import providers.ElementDescriptorProviders
import runtime.nullable
import bc.Serializer
import serializers.SerializerLookup
import text.KeyWriter

/**
 * Checks, conversions and serializer lookups; [index] selects which one runs.
 */
class ValueMapper(
  @JvmField val index: Int
) : Lambda<Any?>(1),
  Function1<Any?, Any?> {

  /**
   * Tries SerializerLookup first and then the BY_CLASS table, so a serializer found by lookup wins
   * over a built-in one. Index 11 wraps whichever serializer is found with nullable, while a null
   * result stays null through the safe call.
   */
  fun findSerializer(value: KClass<*>): Serializer<*>? =
    when (index) {
      10 -> SerializerLookup.serializerOrNull(value)
        ?: BuiltinSerializers.BY_CLASS.get(value)
      else -> {
        (SerializerLookup.serializerOrNull(value)
          ?: BuiltinSerializers.BY_CLASS.get(value))
          ?.nullable
      }
    }

  /**
   * Indices 0, 1, 3 and 4 are plain type tests that yield false for null. Index 5, the only other
   * caller, yields true only for null.
   */
  fun isInstanceOrNull(value: Any?): Boolean =
    when (index) {
      0 -> value is TextKind
      1 -> value is Visibility
      4 -> value is ValueKind
      3 -> value is ValueKind
      else -> value == null
    }

  /**
   * Index 12 leaves the builder untouched. Index 13 adds five named elements in a fixed order,
   * each wrapped in a DeferredDescriptor around its provider.
   */
  fun buildDescriptor(descriptor: DescriptorBuilder) {
    when (index) {
      12 -> {}
      else -> {
        descriptor.element("JsonPrimitive", DeferredDescriptor(ElementDescriptorProviders.jsonPrimitive))
        descriptor.element("JsonNull", DeferredDescriptor(ElementDescriptorProviders.jsonNull))
        descriptor.element("JsonLiteral", DeferredDescriptor(ElementDescriptorProviders.jsonLiteral))
        descriptor.element("JsonObject", DeferredDescriptor(ElementDescriptorProviders.jsonObject))
        descriptor.element("JsonArray", DeferredDescriptor(ElementDescriptorProviders.jsonArray))
      }
    }
  }

  override operator fun invoke(value: Any?): Any? =
    when (index) {
      0 -> isInstanceOrNull(value)
      1 -> isInstanceOrNull(value)
      // Exact, case-sensitive match: a string outside the three names gives null, and a non-String
      // argument throws at the cast.
      2 -> when (value as String) {
        "visible" -> Visibility.VISIBLE
        "invisible" -> Visibility.INVISIBLE
        "gone" -> Visibility.GONE
        else -> null
      }
      3 -> isInstanceOrNull(value)
      4 -> isInstanceOrNull(value)
      5 -> isInstanceOrNull(value)
      6 -> value as String
      // Indices 7 and 8 keep the element only when it is of the named subtype and turn anything
      // else, including null, into null.
      7 -> {
        val element = (value as ContextElement?)
        if (element is PrimaryContextElement) element else null
      }
      8 -> {
        val element = (value as ContextElement?)
        if (element is SecondaryContextElement) element else null
      }
      // Returns null for a Throwable or for null; the cast throws only when given something else.
      9 -> {
        value as Throwable?
        null
      }
      10 -> findSerializer(value as KClass<*>)
      11 -> findSerializer(value as KClass<*>)
      // Both descriptor indices return Unit from invoke, because buildDescriptor returns nothing.
      13 -> buildDescriptor(value as DescriptorBuilder)
      12 -> buildDescriptor(value as DescriptorBuilder)
      else -> formatEntry(value)
    }

  // Renders a map entry as "<key>:<value>".
  private fun formatEntry(value: Any?): String {
    // Destructuring requires the argument to be a Map.Entry. KeyWriter decides how the key is
    // written, and the element is appended through its toString.
    val (key, element) = (value as Map.Entry<String, ElementValue>)
    val builder = StringBuilder()
    KeyWriter.writeKey(builder, key)
    return builder.append(':').append(element).toString()
  }

  companion object {
    @JvmField
    val CONVERTER_0 = ValueMapper(0)

    @JvmField
    val CONVERTER_1 = ValueMapper(1)

    @JvmField
    val CONVERTER_2 = ValueMapper(2)

    @JvmField
    val CONVERTER_3 = ValueMapper(3)

    @JvmField
    val CONVERTER_4 = ValueMapper(4)

    @JvmField
    val CONVERTER_5 = ValueMapper(5)

    @JvmField
    val CONVERTER_6 = ValueMapper(6)

    @JvmField
    val CONVERTER_7 = ValueMapper(7)

    @JvmField
    val CONVERTER_8 = ValueMapper(8)

    @JvmField
    val CONVERTER_9 = ValueMapper(9)

    @JvmField
    val CONVERTER_10 = ValueMapper(10)

    @JvmField
    val CONVERTER_11 = ValueMapper(11)

    @JvmField
    val CONVERTER_12 = ValueMapper(12)

    @JvmField
    val CONVERTER_13 = ValueMapper(13)

    @JvmField
    val CONVERTER_14 = ValueMapper(14)
  }
}
