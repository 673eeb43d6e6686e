package app.util;

/**
 * Helpers of the generated messages' hashCode and toString.
 */
public final class MessageHelpers {
    private MessageHelpers() {}

    /** Adds the string's hash to result, then multiplies by factor. */
    public static int mixHash(String value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
