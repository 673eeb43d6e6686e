package app.adunit;

import app.core.Config;
import app.core.Settings;
import app.core.TapjoyConnector;

public abstract class AppHolder {
    /**
     * Assigned once in the static block, only after Config and Settings have been initialized.
     */
    public static final TapjoyConnector helper;

    public volatile boolean ready = false;

    static {
        // Reading these fields makes sure both classes are initialized first.
        int configValue = Config.value;
        int settingsValue = Settings.value;
        helper = new TapjoyConnector();
    }
}
