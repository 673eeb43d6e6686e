/*
 * Turns one named field of a JSON object into a typed value, choosing the reading rule from the
 * integer index fixed at construction. Callers use an instance as a three-argument function of
 * key, JSON object and ParsingEnvironment. invoke branches on index and either calls JsonReader
 * directly or hands off to a helper grouped by result type, and each helper branches on the same
 * index again to pick the creator, converter, validator or default. The environment's logger goes
 * to most JsonReader calls, and the environment itself goes to readers that build nested objects.
 * The companion holds one shared instance per index.
 */
package ads.json

import expressions.Expression
import jsonreader.JsonReader
import jsonreader.TypeHelpers
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import parsing.ParsingEnvironment
import runtime.ValueConverters

/**
 * Reads one field of a JSON object; [index] selects which field is read.
 */
class FieldParser(
  @JvmField val index: Int,
) : Lambda<Any?>(3),
  Function3<String, JSONObject, ParsingEnvironment, Any?> {

  /**
   * Each index maps to exactly one branch, and helpers are reached only from the indices listed
   * here. A helper's else branch therefore stands for the one index routed to it but not named
   * inside it; for example, parseString's else is reached only by index 23.
   */
  override fun invoke(key: String, json: JSONObject, env: ParsingEnvironment): Any? =
    when (index) {
      0 -> parseString(key, json, env)
      1 -> parseOptionalList(key, json, env)
      2 -> parseOptionalList(key, json, env)
      3 -> parseOptionalList(key, json, env)
      4 -> JsonReader.readOptional(json, key, Size.creator, env.logger, env)
      5 -> parseOptionalItem(key, json, env)
      6 -> parseString(key, json, env)
      7 -> parserDefaultedItem(key, json, env)
      8 -> parseExpression(key, json, env)
      9 -> parserDefaultedItem(key, json, env)
      10 -> parseOptionalList(key, json, env)
      // Index 11 keeps the field as a raw JSONObject, read with the default converter and
      // validator and no creator; a null result passes through the nullable cast.
      11 -> {
        val logger = env.logger
        JsonReader.readOptionalValue(json, key, JsonReader.DEFAULT_CONVERTER, JsonReader.DEFAULT_VALIDATOR, logger) as JSONObject?
      }
      12 -> parseExpression(key, json, env)
      13 -> parseExpression(key, json, env)
      14 -> parseOptionalList(key, json, env)
      15 -> parseExpression(key, json, env)
      16 -> parseOptionalList(key, json, env)
      17 -> parseOptionalList(key, json, env)
      // Index 18 substitutes FieldDefaults.PARSER_18_DEFAULT whenever the reader returns null.
      18 -> JsonReader.readOptional(json, key, ColorValue.creator, env.logger, env) ?: FieldDefaults.PARSER_18_DEFAULT
      19 -> JsonReader.readOptional(json, key, Distribution.creator, env.logger, env)
      20 -> parseOptionalCornerRadius(key, json, env)
      21 -> parseOptionalCornerRadius(key, json, env)
      22 -> parseOptionalList(key, json, env)
      23 -> parseString(key, json, env)
      24 -> parseOptionalList(key, json, env)
      25 -> parseOptionalList(key, json, env)
      26 -> JsonReader.readOptional(json, key, Trigger.creator, env.logger, env)
      27 -> parseExpression(key, json, env)
      // Any index not matched above, such as 29, reaches the final branch and reads an
      // ExpressionItem.
      28 -> parseOptionalItem(key, json, env)
      else -> JsonReader.readOptional(json, key, ExpressionItem.creator, env.logger, env)
    }

  /**
   * Returns an Expression for indices 8, 12, 13 and 15, and for 27 through the else branch; the
   * converter picked first serves only 8 and 13.
   */
  fun parseExpression(key: String, json: JSONObject, env: ParsingEnvironment): Expression<*>? {
    val converter = ValueConverters.DEFAULTED_CONVERTER
    return when (index) {
      8 -> {
        val logger = env.logger
        val defaultValue = FieldDefaults.PARSER_8_DEFAULT
        // Trace for index 8: when readOptionalExpression returns null, the Elvis operator returns
        // PARSER_8_DEFAULT, the same object already passed to the reader as its default.
        JsonReader.readOptionalExpression(json, key, converter, logger, defaultValue, TypeHelpers.DEFAULTED_TYPE) ?: defaultValue
      }
      // Index 12 reads the expression without a converter, checked only by PARSER_12_VALIDATOR,
      // and has no fallback, so null can come back.
      12 -> JsonReader.readUnconvertedExpression(json, key, FieldDefaults.PARSER_12_VALIDATOR, env.logger, TypeHelpers.RAW_TYPE)
      13 -> {
        val logger = env.logger
        val defaultValue = FieldDefaults.PARSER_13_DEFAULT
        JsonReader.readOptionalExpression(json, key, converter, logger, defaultValue, TypeHelpers.DEFAULTED_TYPE) ?: defaultValue
      }
      // Index 15 uses the non-optional readExpression with the validated converter and type
      // helper, unlike the optional reads around it.
      15 -> JsonReader.readExpression(
        json,
        key,
        ValueConverters.VALIDATED_CONVERTER,
        FieldDefaults.PARSER_15_VALIDATOR,
        env.logger,
        TypeHelpers.VALIDATED_TYPE
      )
      else -> {
        // Reached by index 27, whose values go through Visibility.converter; PARSER_27_DEFAULT
        // serves both as the reader's default and as the Elvis fallback.
        val visibilityConverter = Visibility.converter
        val logger = env.logger
        val defaultValue = FieldDefaults.PARSER_27_DEFAULT
        JsonReader.readOptionalExpression(
          json,
          key,
          visibilityConverter,
          logger,
          defaultValue,
          FieldDefaults.PARSER_27_TYPE_HELPER
        ) ?: defaultValue
      }
    }
  }

  /**
   * Indices 0 and 6 use optional reads, each with its own validator and with the logger. The else
   * branch, reached only by 23, uses readValue with the default validator and no logger.
   */
  fun parseString(key: String, json: JSONObject, env: ParsingEnvironment): String? =
    when (index) {
      6 -> {
        JsonReader.readOptionalValue(json, key, JsonReader.DEFAULT_CONVERTER, FieldDefaults.PARSER_6_VALIDATOR, env.logger)
      }
      0 -> {
        JsonReader.readOptionalValue(json, key, JsonReader.DEFAULT_CONVERTER, FieldDefaults.PARSER_0_VALIDATOR, env.logger)
      }
      else -> {
        JsonReader.readValue(json, key, JsonReader.DEFAULT_CONVERTER, JsonReader.DEFAULT_VALIDATOR)
      }
    }

  /**
   * Each branch pairs a creator or converter with its own validator. SharedItem builds the entries
   * for 1, 3, 10, 14 and 16, Animation builds them for 17, and Operation builds them for 2.
   */
  fun parseOptionalList(key: String, json: JSONObject, env: ParsingEnvironment): List<*>? =
    when (index) {
      10 -> {
        JsonReader.readOptionalList(json, key, SharedItem.creator, FieldDefaults.PARSER_10_VALIDATOR, env.logger, env)
      }
      17 -> {
        JsonReader.readOptionalList(json, key, Animation.creator, FieldDefaults.PARSER_17_VALIDATOR, env.logger, env)
      }
      14 -> {
        JsonReader.readOptionalList(json, key, SharedItem.creator, FieldDefaults.PARSER_14_VALIDATOR, env.logger, env)
      }
      16 -> {
        JsonReader.readOptionalList(json, key, SharedItem.creator, FieldDefaults.PARSER_16_VALIDATOR, env.logger, env)
      }
      1 -> {
        JsonReader.readOptionalList(json, key, SharedItem.creator, FieldDefaults.PARSER_1_VALIDATOR, env.logger, env)
      }
      3 -> {
        JsonReader.readOptionalList(json, key, SharedItem.creator, FieldDefaults.PARSER_3_VALIDATOR, env.logger, env)
      }
      22 -> {
        // Index 22 reads plain values converted by TransitionAnimation.converter instead of
        // building objects with a creator, so env is not passed.
        JsonReader.readOptionalValueList(json, key, TransitionAnimation.converter, FieldDefaults.PARSER_22_VALIDATOR, env.logger)
      }
      24 -> {
        // Index 24 calls readList rather than readOptionalList, the only non-optional list read in
        // this method.
        JsonReader.readList(json, key, Variable.creator, FieldDefaults.PARSER_24_VALIDATOR, env.logger, env)
      }
      2 -> {
        JsonReader.readOptionalList(json, key, Operation.creator, FieldDefaults.PARSER_2_VALIDATOR, env.logger, env)
      }
      else -> {
        // Reached by index 25, building Trigger entries checked by PARSER_25_VALIDATOR.
        JsonReader.readOptionalList(json, key, Trigger.creator, FieldDefaults.PARSER_25_VALIDATOR, env.logger, env)
      }
    }

  /**
   * Reads an Offset for index 5 or 28, and each index falls back to its own default when the
   * reader returns null.
   */
  fun parseOptionalItem(key: String, json: JSONObject, env: ParsingEnvironment): Offset =
    when (index) {
      5 -> {
        JsonReader.readOptional(json, key, Offset.creator, env.logger, env) ?: FieldDefaults.PARSER_5_DEFAULT
      }
      else -> {
        JsonReader.readOptional(json, key, Offset.creator, env.logger, env) ?: FieldDefaults.PARSER_28_DEFAULT
      }
    }

  /**
   * Same pattern for Thickness: index 7 falls back to PARSER_7_DEFAULT and index 9 falls back to
   * PARSER_9_DEFAULT.
   */
  fun parserDefaultedItem(key: String, json: JSONObject, env: ParsingEnvironment): Thickness =
    when (index) {
      7 -> {
        JsonReader.readOptional(json, key, Thickness.creator, env.logger, env) ?: FieldDefaults.PARSER_7_DEFAULT
      }
      else -> {
        JsonReader.readOptional(json, key, Thickness.creator, env.logger, env) ?: FieldDefaults.PARSER_9_DEFAULT
      }
    }

  /**
   * Indices 20 and 21 both read an optional Scale; no default applies, so null may come back.
   */
  fun parseOptionalCornerRadius(key: String, json: JSONObject, env: ParsingEnvironment): Scale? =
    when (index) {
      20 -> {
        JsonReader.readOptional(json, key, Scale.creator, env.logger, env)
      }
      else -> {
        JsonReader.readOptional(json, key, Scale.creator, env.logger, env)
      }
    }

  companion object {
    @JvmField
    val PARSER_0 = FieldParser(0)

    @JvmField
    val PARSER_1 = FieldParser(1)

    @JvmField
    val PARSER_2 = FieldParser(2)

    @JvmField
    val PARSER_3 = FieldParser(3)

    @JvmField
    val PARSER_4 = FieldParser(4)

    @JvmField
    val PARSER_5 = FieldParser(5)

    @JvmField
    val PARSER_6 = FieldParser(6)

    @JvmField
    val PARSER_7 = FieldParser(7)

    @JvmField
    val PARSER_8 = FieldParser(8)

    @JvmField
    val PARSER_9 = FieldParser(9)

    @JvmField
    val PARSER_10 = FieldParser(10)

    @JvmField
    val PARSER_11 = FieldParser(11)

    @JvmField
    val PARSER_12 = FieldParser(12)

    @JvmField
    val PARSER_13 = FieldParser(13)

    @JvmField
    val PARSER_14 = FieldParser(14)

    @JvmField
    val PARSER_15 = FieldParser(15)

    @JvmField
    val PARSER_16 = FieldParser(16)

    @JvmField
    val PARSER_17 = FieldParser(17)

    @JvmField
    val PARSER_18 = FieldParser(18)

    @JvmField
    val PARSER_19 = FieldParser(19)

    @JvmField
    val PARSER_20 = FieldParser(20)

    @JvmField
    val PARSER_21 = FieldParser(21)

    @JvmField
    val PARSER_22 = FieldParser(22)

    @JvmField
    val PARSER_24 = FieldParser(24)

    @JvmField
    val PARSER_25 = FieldParser(25)

    @JvmField
    val PARSER_26 = FieldParser(26)

    @JvmField
    val PARSER_27 = FieldParser(27)

    @JvmField
    val PARSER_28 = FieldParser(28)

    @JvmField
    val PARSER_29 = FieldParser(29)
  }
}
