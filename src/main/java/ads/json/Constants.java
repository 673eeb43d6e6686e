package ads.json;

/** Holds the validator of its values. */
public final class Constants {
    public static Validator validator;
}
