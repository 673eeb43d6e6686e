/*
 * Reads one named property of an element from a JSONObject, given a key, the JSON and a
 * ParseContext; kind decides the property's type, converter, validator and default. invoke casts
 * the three arguments in that order. It then either reads a nested object itself (kinds 2, 20, 22,
 * 24, 25) or hands off to one of five helpers. Each helper branches again on the same kind, so a
 * kind routed to a helper must also have the matching branch there or it reaches the helper's
 * fallback branch. Some kinds fall back to an ElementSchema default when the key is absent; the
 * others yield null.
 */
package ads.json

import env.ParseContext
import expression.Expression
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import parsing.JsonParsing
import parsing.TypeHelpers
import support.Converters

/** Reads one element property from JSON; [kind] selects which property. */
class JsonFieldParser(val kind: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Argument order is key, JSON object, parse context. Any kind above 28 falls to parseString
     * and reads a plain string.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            1 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            2 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                // A missing or unreadable shape becomes DEFAULT_SHAPE, so this kind never yields
                // null.
                JsonParsing.readOptionalObject(json, key, Shape.Companion.creator(), env.logger(), env) as Shape?
                    ?: ElementSchema.DEFAULT_SHAPE
            }
            3 -> parseString(p1 as String, p2 as JSONObject, p3 as ParseContext)
            4 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)
            5 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            6 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            7 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)
            8 -> parseThickness(p1 as String, p2 as JSONObject, p3 as ParseContext)
            9 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            10 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            11 -> parseThickness(p1 as String, p2 as JSONObject, p3 as ParseContext)
            12 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)
            13 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            14 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            15 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)
            16 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            17 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            18 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            19 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            20 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                // No default here: an absent focus object yields null.
                JsonParsing.readOptionalObject(json, key, FocusConfig.Companion.creator(), env.logger(), env) as FocusConfig?
            }
            21 -> parseExpression(p1 as String, p2 as JSONObject, p3 as ParseContext)
            22 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                JsonParsing.readOptionalObject(json, key, LayoutProvider.Companion.creator(), env.logger(), env) as LayoutProvider?
            }
            23 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)
            24 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                // An absent alignment becomes DEFAULT_ALIGNMENT, unlike the nested-object kinds
                // 20, 22 and 25.
                JsonParsing.readOptionalObject(json, key, Alignment.Companion.creator(), env.logger(), env) as Alignment?
                    ?: ElementSchema.DEFAULT_ALIGNMENT
            }
            25 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                // An absent border yields null.
                JsonParsing.readOptionalObject(json, key, Border.Companion.creator(), env.logger(), env) as Border?
            }
            // Kinds 26 and 27 run the same read; only the key passed in differs.
            26 -> parseTransitionSpec(p1 as String, p2 as JSONObject, p3 as ParseContext)
            27 -> parseTransitionSpec(p1 as String, p2 as JSONObject, p3 as ParseContext)
            28 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)
            else -> parseString(p1 as String, p2 as JSONObject, p3 as ParseContext)
        }
    }

    /**
     * Kinds 0, 1, 5, 14 and 16 to 19 pass their default into the read and also apply it when the
     * read returns null, so they never yield null. Kinds 6, 9, 10 and 13 are validated integers
     * and yield null when absent. The fallback branch (kind 21 through invoke) reads a raw string
     * expression checked by TEXT_VALIDATOR.
     */
    fun parseExpression(key: String, json: JSONObject, env: ParseContext): Expression? {
        return when (kind) {
            0 -> JsonParsing.readOptionalExpression(
                json, key, ValueKind.Companion.fromString(), env.logger(),
                ElementSchema.DEFAULT_VALUE_KIND, ElementSchema.TYPE_HELPER_VALUE_KIND
            ) ?: ElementSchema.DEFAULT_VALUE_KIND
            1 -> JsonParsing.readOptionalExpression(
                json, key, ObjectKind.Companion.fromString(), env.logger(),
                ElementSchema.DEFAULT_OBJECT_KIND, ElementSchema.TYPE_HELPER_OBJECT_KIND
            ) ?: ElementSchema.DEFAULT_OBJECT_KIND
            5 -> JsonParsing.readOptionalExpression(
                json, key, Converters.TO_DOUBLE, env.logger(),
                ElementSchema.DEFAULT_NUMBER, TypeHelpers.DOUBLE
            ) ?: ElementSchema.DEFAULT_NUMBER
            // Each count kind has its own validator; a value that fails it is handled inside
            // readOptionalValidatedExpression, with the logger passed along.
            6 -> JsonParsing.readOptionalValidatedExpression(
                json, key, Converters.TO_LONG, ElementSchema.COLUMN_COUNT_VALIDATOR, env.logger(), TypeHelpers.INTEGER
            )
            9 -> JsonParsing.readOptionalValidatedExpression(
                json, key, Converters.TO_LONG, ElementSchema.ROW_COUNT_VALIDATOR, env.logger(), TypeHelpers.INTEGER
            )
            10 -> JsonParsing.readOptionalValidatedExpression(
                json, key, Converters.TO_LONG, ElementSchema.MAX_COUNT_VALIDATOR, env.logger(), TypeHelpers.INTEGER
            )
            13 -> JsonParsing.readOptionalValidatedExpression(
                json, key, Converters.TO_LONG, ElementSchema.MIN_COUNT_VALIDATOR, env.logger(), TypeHelpers.INTEGER
            )
            14 -> JsonParsing.readOptionalExpression(
                json, key, Converters.TO_BOOLEAN, env.logger(),
                ElementSchema.DEFAULT_FLAG, TypeHelpers.BOOLEAN
            ) ?: ElementSchema.DEFAULT_FLAG
            16 -> JsonParsing.readOptionalExpression(
                json, key, LayoutMode.Companion.fromString(), env.logger(),
                ElementSchema.DEFAULT_LAYOUT_MODE, ElementSchema.TYPE_HELPER_LAYOUT_MODE
            ) ?: ElementSchema.DEFAULT_LAYOUT_MODE
            17 -> JsonParsing.readOptionalExpression(
                json, key, HorizontalGravity.Companion.fromString(), env.logger(),
                ElementSchema.DEFAULT_HORIZONTAL_GRAVITY, ElementSchema.TYPE_HELPER_HORIZONTAL_GRAVITY
            ) ?: ElementSchema.DEFAULT_HORIZONTAL_GRAVITY
            18 -> JsonParsing.readOptionalExpression(
                json, key, VerticalGravity.Companion.fromString(), env.logger(),
                ElementSchema.DEFAULT_VERTICAL_GRAVITY, ElementSchema.TYPE_HELPER_VERTICAL_GRAVITY
            ) ?: ElementSchema.DEFAULT_VERTICAL_GRAVITY
            19 -> JsonParsing.readOptionalExpression(
                json, key, Converters.TO_COLOR, env.logger(),
                ElementSchema.DEFAULT_COLOR, TypeHelpers.COLOR
            ) ?: ElementSchema.DEFAULT_COLOR
            else -> JsonParsing.readOptionalRawExpression(
                json, key, ElementSchema.TEXT_VALIDATOR, env.logger(), TypeHelpers.STRING
            )
        }
    }

    /**
     * Kind 3 reads an optional id checked by ID_VALIDATOR and reports through the logger. Other
     * kinds (only those above 28 through invoke) use readValue with ALWAYS_VALID and no logger.
     */
    fun parseString(key: String, json: JSONObject, env: ParseContext): String? {
        return when (kind) {
            3 -> {
                val validator = ElementSchema.ID_VALIDATOR
                val logger = env.logger()
                JsonParsing.readOptionalValue(json, key, JsonParsing.IDENTITY, validator, logger) as String?
            }
            else -> JsonParsing.readValue(json, key, JsonParsing.IDENTITY, JsonParsing.ALWAYS_VALID) as String?
        }
    }

    /**
     * Kinds 4, 7, 12, 15 and 23 build lists of nested objects, each list checked as a whole by its
     * own validator. Kinds 7 and 15 share the Action creator but use different validators. The
     * fallback branch (kind 28) reads a list of ChangeKind values converted from strings.
     */
    fun parseList(key: String, json: JSONObject, env: ParseContext): List<*>? {
        return when (kind) {
            4 -> JsonParsing.readOptionalObjectList(
                json, key, ActionSpec.Companion.creator(), ElementSchema.ACTION_SPECS_VALIDATOR, env.logger(), env
            )
            7 -> JsonParsing.readOptionalObjectList(
                json, key, Action.Companion.creator(), ElementSchema.PRIMARY_ACTIONS_VALIDATOR, env.logger(), env
            )
            12 -> JsonParsing.readOptionalObjectList(
                json, key, Tooltip.Companion.creator(), ElementSchema.TOOLTIPS_VALIDATOR, env.logger(), env
            )
            15 -> JsonParsing.readOptionalObjectList(
                json, key, Action.Companion.creator(), ElementSchema.SECONDARY_ACTIONS_VALIDATOR, env.logger(), env
            )
            23 -> JsonParsing.readOptionalObjectList(
                json, key, Trigger.Companion.creator(), ElementSchema.TRIGGERS_VALIDATOR, env.logger(), env
            )
            else -> JsonParsing.readOptionalValueList(
                json, key, ChangeKind.Companion.fromString(), ElementSchema.CHANGE_KINDS_VALIDATOR, env.logger()
            )
        }
    }

    /**
     * Both branches make the same call, so the result depends only on key and JSON.
     */
    fun parseTransitionSpec(key: String, json: JSONObject, env: ParseContext): TransitionSpec? {
        return when (kind) {
            26 -> JsonParsing.readOptionalObject(json, key, TransitionSpec.Companion.creator(), env.logger(), env) as TransitionSpec?
            else -> JsonParsing.readOptionalObject(json, key, TransitionSpec.Companion.creator(), env.logger(), env) as TransitionSpec?
        }
    }

    /**
     * The return type is non-null: kind 8 falls back to DEFAULT_MARGINS and kind 11 to
     * DEFAULT_PADDINGS.
     */
    fun parseThickness(key: String, json: JSONObject, env: ParseContext): Thickness {
        return when (kind) {
            8 -> JsonParsing.readOptionalObject(json, key, Thickness.Companion.creator(), env.logger(), env) as Thickness?
                ?: ElementSchema.DEFAULT_MARGINS
            else -> JsonParsing.readOptionalObject(json, key, Thickness.Companion.creator(), env.logger(), env) as Thickness?
                ?: ElementSchema.DEFAULT_PADDINGS
        }
    }

    /**
     * One shared instance for each kind from 0 to 28, so every branch of invoke has a ready-made
     * parser.
     */
    companion object {
        val FIELD_PARSER_0: JsonFieldParser = JsonFieldParser(0)
        val FIELD_PARSER_1: JsonFieldParser = JsonFieldParser(1)
        val FIELD_PARSER_2: JsonFieldParser = JsonFieldParser(2)
        val FIELD_PARSER_3: JsonFieldParser = JsonFieldParser(3)
        val FIELD_PARSER_4: JsonFieldParser = JsonFieldParser(4)
        val FIELD_PARSER_5: JsonFieldParser = JsonFieldParser(5)
        val FIELD_PARSER_6: JsonFieldParser = JsonFieldParser(6)
        val FIELD_PARSER_7: JsonFieldParser = JsonFieldParser(7)
        val FIELD_PARSER_8: JsonFieldParser = JsonFieldParser(8)
        val FIELD_PARSER_9: JsonFieldParser = JsonFieldParser(9)
        val FIELD_PARSER_10: JsonFieldParser = JsonFieldParser(10)
        val FIELD_PARSER_11: JsonFieldParser = JsonFieldParser(11)
        val FIELD_PARSER_12: JsonFieldParser = JsonFieldParser(12)
        val FIELD_PARSER_13: JsonFieldParser = JsonFieldParser(13)
        val FIELD_PARSER_14: JsonFieldParser = JsonFieldParser(14)
        val FIELD_PARSER_15: JsonFieldParser = JsonFieldParser(15)
        val FIELD_PARSER_16: JsonFieldParser = JsonFieldParser(16)
        val FIELD_PARSER_17: JsonFieldParser = JsonFieldParser(17)
        val FIELD_PARSER_18: JsonFieldParser = JsonFieldParser(18)
        val FIELD_PARSER_19: JsonFieldParser = JsonFieldParser(19)
        val FIELD_PARSER_20: JsonFieldParser = JsonFieldParser(20)
        val FIELD_PARSER_21: JsonFieldParser = JsonFieldParser(21)
        val FIELD_PARSER_22: JsonFieldParser = JsonFieldParser(22)
        val FIELD_PARSER_23: JsonFieldParser = JsonFieldParser(23)
        val FIELD_PARSER_24: JsonFieldParser = JsonFieldParser(24)
        val FIELD_PARSER_25: JsonFieldParser = JsonFieldParser(25)
        val FIELD_PARSER_26: JsonFieldParser = JsonFieldParser(26)
        val FIELD_PARSER_27: JsonFieldParser = JsonFieldParser(27)
        val FIELD_PARSER_28: JsonFieldParser = JsonFieldParser(28)
    }

}
