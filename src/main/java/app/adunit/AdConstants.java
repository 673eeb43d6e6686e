/*
 * Shared static constants: eight option key names, two store names, and one SdkHelper instance
 * created when the class is first loaded.
 */
package app.adunit;

public abstract class AdConstants {
    public static final String[] OPTION_NAMES = {"TJC_OPTION_USER_ID", "TJC_OPTION_ENABLE_LOGGING", "TJC_OPTION_SERVICE_URL",
            "TJC_OPTION_PLACEMENT_SERVICE_URL", "TJC_OPTION_STORE_NAME", "TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK",
            "TJC_OPTION_DISABLE_ANDROID_ID_AS_ANALYTICS_ID", "TJC_OPTION_ALLOW_LEGACY_ID_FALLBACK"};
    public static final String[] STORE_NAMES = {"gfan", "skt"};
    public static final SdkHelper helper = new SdkHelper();
}
