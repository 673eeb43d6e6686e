/*
 * Runs type checks on a single value and, for one index, maps a string to a TransitionType; the
 * index fixed at construction selects which. invoke handles index 7 itself and sends every other
 * index to isInstance, which groups indices by the class they test and returns a Boolean. The
 * companion exposes one instance per index from 0 to 29 as ready-made function values.
 */
package ads.json

import kotlin.jvm.internal.Lambda

/**
 * Type checks and one string conversion; [index] selects which one runs.
 */
class TypeMatcher(
  @JvmField val index: Int
) : Lambda<Any?>(1),
  Function1<Any, Any?> {

  /**
   * Indices without a case, among them 7 and 29, fall to the else branch and test for Visibility.
   * Example: index 9 on TransitionType.FADE gives true, and on a Visibility value it gives false.
   */
  fun isInstance(value: Any): Boolean =
    when (index) {
      0 -> value is ItemKind
      1, 6, 15 -> value is Visibility
      2, 3, 10  -> value is ValueKind
      4, 21, 26 -> value is NumberKind
      5, 14, 22, 27 -> value is TextKind
      8, 12, 19, 20, 24 -> value is ObjectKind
      9, 17 -> value is TransitionType
      11, 16 -> value is ObjectKind
      13 -> value is NumberKind
      18 -> value is ValueKind
      23 -> value is ValueKind
      25, 28 -> value is EnumKind
      else -> value is Visibility
    }

  /**
   * For index 7 the input must be a String, or the cast throws ClassCastException. Matching is
   * exact and case-sensitive, so "Slide" gives null. Every other index returns isInstance's
   * Boolean as Any?.
   */
  override operator fun invoke(value: Any): Any? =
    when (index) {
      7 -> when (value as String) {
        "slide" -> TransitionType.SLIDE
        "fade" -> TransitionType.FADE
        "none" -> TransitionType.NONE
        else -> null
      }
      else -> isInstance(value)
    }

  companion object {

    @JvmField
    val PREDICATE_0 = TypeMatcher(0) // ads.json.ItemKind

    @JvmField
    val PREDICATE_1 = TypeMatcher(1)

    @JvmField
    val PREDICATE_2 = TypeMatcher(2)

    @JvmField
    val PREDICATE_3 = TypeMatcher(3)

    @JvmField
    val PREDICATE_4 = TypeMatcher(4)

    @JvmField
    val PREDICATE_5 =  TypeMatcher(5) // ads.json.TextKind

    @JvmField
    val PREDICATE_6 = TypeMatcher(6)

    @JvmField
    val PREDICATE_7 = TypeMatcher(7)

    @JvmField
    val PREDICATE_8 = TypeMatcher(8) // ads.json.ObjectKind

    @JvmField
    val PREDICATE_9 = TypeMatcher(9)

    @JvmField
    val PREDICATE_10 = TypeMatcher(10)

    @JvmField
    val PREDICATE_11 = TypeMatcher(11)// ads.json.ObjectKind

    @JvmField
    val PREDICATE_12 = TypeMatcher(12)// ads.json.ObjectKind

    @JvmField
    val PREDICATE_13 = TypeMatcher(13)

    @JvmField
    val PREDICATE_14 = TypeMatcher(14)// ads.json.TextKind

    @JvmField
    val PREDICATE_15 = TypeMatcher(15)

    @JvmField
    val PREDICATE_16 = TypeMatcher(16)// ads.json.ObjectKind

    @JvmField
    val PREDICATE_17 = TypeMatcher(17)

    @JvmField
    val PREDICATE_18 = TypeMatcher(18)

    @JvmField
    val PREDICATE_19 = TypeMatcher(19) // ads.json.ObjectKind

    @JvmField
    val PREDICATE_20 = TypeMatcher(20)// ads.json.ObjectKind

    @JvmField
    val PREDICATE_21 = TypeMatcher(21)// ads.json.NumberKind

    @JvmField
    val PREDICATE_22 = TypeMatcher(22)// ads.json.TextKind

    @JvmField
    val PREDICATE_23 = TypeMatcher(23)

    @JvmField
    val PREDICATE_24 = TypeMatcher(24)// ads.json.ObjectKind

    @JvmField
    val PREDICATE_25 = TypeMatcher(25)// ads.json.EnumKind

    @JvmField
    val PREDICATE_26 = TypeMatcher(26)// ads.json.NumberKind

    @JvmField
    val PREDICATE_27 = TypeMatcher(27)// ads.json.TextKind

    @JvmField
    val PREDICATE_28 = TypeMatcher(28) // ads.json.EnumKind

    @JvmField
    val PREDICATE_29 = TypeMatcher(29)

  }

}
