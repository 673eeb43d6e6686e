package ads.json;

/** Holds the validator of its values. */
public final class ColorParser {
    public static Validator validator;
}
