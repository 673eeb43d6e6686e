package text;

/** Names a downloaded file after its url. */
public final class UrlUtils {
    /** "https://h/a/x.mcpack" gives "x.mcpack". */
    public static String fileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
