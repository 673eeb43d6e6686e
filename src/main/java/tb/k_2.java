package tb;

/**
 * Stands where the first commit hides the update check's address. The address is not decoded
 * here: i2 hands its text back unchanged, and the request then fails like any unreachable one.
 */
public final class k_2 {
    public static String i2(int step, String text) {
        return text;
    }
}
