package validation;

/** A test of one value. */
public interface ValueValidator {
    boolean test(Object obj);
}
