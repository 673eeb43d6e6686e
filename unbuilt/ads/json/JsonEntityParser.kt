/*
 * Runs one of many two-argument functions, chosen by the integer kind fixed at construction. Kinds
 * 0 to 16 build size values and typed values, templates and variables from a ParseContext and a
 * JSONObject. Kinds 17 to 24 fold or pass through context elements. Kinds 25 and up look up a
 * serializer for a parametrized class. invoke casts both arguments to the types its branch
 * expects, so a caller passing other types for a kind gets a ClassCastException; lookupSerializer
 * and foldElement branch again on the same kind.
 */
package ads.json

import android.net.Uri
import com.google.android.gms.internal.ads.a_2
import context.ContextElement
import context.ContextInterceptor
import context.EmptyContext
import context.ExecutionContext
import context.JoinedContext
import env.ParseContext
import interception.InterceptorKey
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import lookup.SerializerLookup
import modules.EmptyModule
import org.json.JSONObject
import parsing.JsonParsing
import parsing.TypeHelpers
import reflect.ClassRef
import serial.TypeSerializer
import state.ContextState
import support.Converters
import support.Nullability
import tuples.Couple

/** Two-argument builders and folds; [kind] selects which one runs. */
class JsonEntityParser(val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Resolves serializers for every entry of types against the empty module, then builds the
     * parametrized serializer for clazz from them. Kind 25 returns that result unchanged. Any
     * other kind (26 through invoke) wraps a non-null result with Nullability.nullable. The !!
     * throws if serializersFor returns null.
     */
    fun lookupSerializer(clazz: ClassRef, types: List<*>): TypeSerializer? {
        when (kind) {
            25 -> {
                val serializers = SerializerLookup.serializersFor(EmptyModule.INSTANCE, types, true)!!
                return SerializerLookup.parametrizedSerializer(clazz, types, serializers)
            }
            else -> {
                val serializers = SerializerLookup.serializersFor(EmptyModule.INSTANCE, types, true)!!
                val serializer = SerializerLookup.parametrizedSerializer(clazz, types, serializers)
                // A null serializer is passed on as null rather than being wrapped.
                return if (serializer != null) Nullability.nullable(serializer) else null
            }
        }
    }

    fun foldElement(element: ContextElement, acc: ExecutionContext): ExecutionContext {
        var result: ExecutionContext = element
        when (kind) {
            18 -> {
                // Dropping element's key first means an existing entry with the same key is
                // replaced, not duplicated.
                val remaining = acc.without(element.key)
                val empty = EmptyContext.INSTANCE
                // The check is by identity against the EmptyContext singleton, so only that
                // instance counts as empty.
                if (remaining !== empty) {
                    // Keep the interceptor outermost when combining.
                    val interceptorKey = InterceptorKey.KEY
                    val interceptor = remaining.get(interceptorKey) as ContextInterceptor?
                    if (interceptor == null) {
                        result = JoinedContext(element, remaining)
                    } else {
                        // With the interceptor taken out, an empty rest yields just the pair
                        // (interceptor, element).
                        val rest = remaining.without(interceptorKey)
                        result = if (rest === empty) JoinedContext(interceptor, element)
                        else JoinedContext(interceptor, JoinedContext(element, rest))
                    }
                }
                return result
            }
            else -> return acc.plus(element)
        }
    }

    /**
     * The first argument is an accumulator or context, and the second is the item to add, except
     * for kinds 25 and 26, which take a class and a list of type arguments. Kinds with no branch
     * of their own fall to the last serializer lookup.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                RelativeSize(env, json)
            }
            1 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                FixedLengthParser.fromJson(env, json)
            }
            2 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                val logger = env.logger()
                // The unit falls back to DEFAULT_UNIT both when the key is missing and when the
                // read yields null.
                val unit = JsonParsing.readOptionalExpression(
                    json, "unit", ValueKind.Companion.fromString(), logger,
                    FixedLength.DEFAULT_UNIT, FixedLength.TYPE_HELPER_UNIT
                ) ?: FixedLength.DEFAULT_UNIT
                // value is required and must pass VALUE_VALIDATOR; the read is given the same
                // logger as unit.
                val value = JsonParsing.readValidatedExpression(
                    json, "value", Converters.TO_LONG, FixedLength.VALUE_VALIDATOR, logger, TypeHelpers.INTEGER
                )
                FixedLength(unit, value)
            }
            3 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                // The template kinds 3, 6, 9, 12 and 15 all pass null and false ahead of the JSON
                // to their constructors.
                WrapSizeTemplate(env, null, false, json)
            }
            4 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                WrapSize(env, json)
            }
            5 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                IntegerValue(
                    JsonParsing.readExpression(
                        json, "value", Converters.TO_LONG, a_2.l(env, "env", json, "it"), TypeHelpers.INTEGER
                    )
                )
            }
            6 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                IntegerValueTemplate(env, null, false, json)
            }
            7 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                env.logger()
                val validator = IntegerVariable.NAME_VALIDATOR
                // name must pass the variable's NAME_VALIDATOR; value is read without a validator
                // and converted to Long.
                val name = JsonParsing.readValue(json, "name", JsonParsing.IDENTITY, validator) as String
                val value = (JsonParsing.readValue(json, "value", Converters.TO_LONG, JsonParsing.ALWAYS_VALID) as Number).toLong()
                IntegerVariable(name, value)
            }
            8 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                NumberValue(
                    JsonParsing.readExpression(
                        json, "value", Converters.TO_DOUBLE, a_2.l(env, "env", json, "it"), TypeHelpers.DOUBLE
                    )
                )
            }
            9 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                NumberValueTemplate(env, null, false, json)
            }
            10 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                env.logger()
                val validator = NumberVariable.NAME_VALIDATOR
                val name = JsonParsing.readValue(json, "name", JsonParsing.IDENTITY, validator) as String
                val value = (JsonParsing.readValue(json, "value", Converters.TO_DOUBLE, JsonParsing.ALWAYS_VALID) as Number).toDouble()
                NumberVariable(name, value)
            }
            11 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                StringValue(
                    JsonParsing.readRawExpression(json, "value", a_2.l(env, "env", json, "it"), TypeHelpers.STRING)
                )
            }
            12 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                StringValueTemplate(env, null, false, json)
            }
            13 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                env.logger()
                val validator = StringVariable.NAME_VALIDATOR
                val identity = JsonParsing.IDENTITY
                val name = JsonParsing.readValue(json, "name", identity, validator) as String
                val value = JsonParsing.readValue(json, "value", identity, JsonParsing.ALWAYS_VALID) as String
                StringVariable(name, value)
            }
            14 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                UrlValue(
                    JsonParsing.readExpression(
                        json, "value", Converters.TO_URI, a_2.l(env, "env", json, "it"), TypeHelpers.URI
                    )
                )
            }
            15 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                UrlValueTemplate(env, null, false, json)
            }
            16 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                env.logger()
                val validator = UrlVariable.NAME_VALIDATOR
                val name = JsonParsing.readValue(json, "name", JsonParsing.IDENTITY, validator) as String
                // The converted value is cast straight to Uri, so the converter's result must be a
                // Uri.
                val uri = JsonParsing.readValue(json, "value", Converters.TO_URI, JsonParsing.ALWAYS_VALID) as Uri
                UrlVariable(name, uri)
            }
            17 -> {
                val acc = p1 as String
                val element = p2 as ContextElement
                // Joins element strings with a comma. Example: "" and A give "A", then "A" and B
                // give "A, B".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            18 -> {
                val context = p1 as ExecutionContext
                foldElement(p2 as ContextElement, context)
            }
            // Pairs both arguments unchanged.
            19 -> Couple(p1, p2)
            20 -> {
                val context = p1 as ExecutionContext
                foldElement(p2 as ContextElement, context)
            }
            21 -> {
                // Kinds 21 to 24 only type-check the element and return the first argument (kind
                // 23 returns null) without looking at the element.
                val flag = p1 as Boolean
                p2 as ContextElement
                flag
            }
            22 -> {
                p2 as ContextElement
                p1
            }
            23 -> {
                a_2.x(p1)
                p2 as ContextElement
                null
            }
            24 -> {
                val state = p1 as ContextState?
                p2 as ContextElement
                state
            }
            // Kind 25 returns the plain serializer; kind 26 and any unlisted kind return the
            // nullable form.
            25 -> lookupSerializer(p1 as ClassRef, p2 as List<*>)
            else -> lookupSerializer(p1 as ClassRef, p2 as List<*>)
        }
    }

    /**
     * Shared instances for the kinds that need no state; kinds 1, 3 and 5 to 16 have no shared
     * instance here.
     */
    companion object {
        val ENTITY_PARSER_0: JsonEntityParser = JsonEntityParser(0)
        val ENTITY_PARSER_2: JsonEntityParser = JsonEntityParser(2)
        val ENTITY_PARSER_4: JsonEntityParser = JsonEntityParser(4)
        val ENTITY_PARSER_17: JsonEntityParser = JsonEntityParser(17)
        val ENTITY_PARSER_18: JsonEntityParser = JsonEntityParser(18)
        val ENTITY_PARSER_19: JsonEntityParser = JsonEntityParser(19)
        val ENTITY_PARSER_20: JsonEntityParser = JsonEntityParser(20)
        val ENTITY_PARSER_21: JsonEntityParser = JsonEntityParser(21)
        val ENTITY_PARSER_22: JsonEntityParser = JsonEntityParser(22)
        val ENTITY_PARSER_23: JsonEntityParser = JsonEntityParser(23)
        val ENTITY_PARSER_24: JsonEntityParser = JsonEntityParser(24)
        val ENTITY_PARSER_25: JsonEntityParser = JsonEntityParser(25)
        val ENTITY_PARSER_26: JsonEntityParser = JsonEntityParser(26)
    }

}
