/*
 * A WebView set up for ad content: the constructor turns off scrolling and scroll bars, enables
 * JavaScript and DOM storage, allows media playback without a user gesture and makes the
 * background transparent, while destroy removes child views and detaches from the parent before
 * the platform teardown.
 */
package app.adunit;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class AdWebView extends WebView {
    @Override
    public final void destroy() {
        removeAllViews();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        super.destroy();
    }

    public AdWebView(Context context) {
        super(context);
        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        new GestureDetector(new ScrollIgnoringGestureListener());
        if (getSettings() != null) {
            getSettings().setJavaScriptEnabled(true);
            getSettings().setDomStorageEnabled(true);
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        setBackgroundColor(Color.TRANSPARENT);
    }
}
