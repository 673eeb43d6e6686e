/*
 * Holds a URL string with a tag and a few derived fields. Of the parsed fields only host is filled
 * here, when the URL is set, and it is everything before the first slash found past the "//".
 */
package app.adunit;

import android.text.TextUtils;

import java.io.Serializable;

public final class UrlInfo implements Serializable {
    public String rawUrl;
    public String host;
    public String path;
    public String query;
    public String fragment;
    public String userInfo;
    public String protocol;
    public String label;
    public String tag;
    public boolean hasScheme;
    public boolean secure;
    public boolean enabled;
    public boolean ready;

    public UrlInfo(
            String tag,
            String rawUrl
    ) {
        super();

        this.hasScheme = false;

        this.tag = tag;
        this.setUrl(rawUrl);
    }

    public final void setUrl(
            String rawUrl
    ) {
        this.rawUrl = rawUrl;
        if (!TextUtils.isEmpty(rawUrl)) {
            final int end = rawUrl.indexOf(
                    '/',
                    rawUrl.indexOf("//") + 3
            );
            // A URL without a path has no slash after the host.
            this.host = end < 0 ? rawUrl : rawUrl.substring(
                    0,
                    end
            );
        }
    }
}
