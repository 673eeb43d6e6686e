package ads.json;

/** Holds the validator of its values. */
public final class JsBridgeInterface {
    public static Validator validator;
}
