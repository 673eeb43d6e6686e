package ads.json;

/** A check of a value read from JSON; TaskDispatcher's tests stand for it. */
public interface Validator {
}
