package ads.json;

/** Holds the validator of its values. */
public final class Patterns {
    public static Validator validator;
}
