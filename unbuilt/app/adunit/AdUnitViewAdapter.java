/*
 * Exposes a web view and volume state from one of three kinds of owner, picked by the integer
 * mode. Mode 0 wraps a VideoPlayerState, mode 1 an AdWebView, and any other value a
 * TJWebViewActivity. Only mode 0 reports volume; other modes yield null.
 */
package app.adunit;

import android.content.Context;
import android.media.AudioManager;
import android.webkit.WebView;

import com.tapjoy.TJWebViewActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import util.AppLog;
import webbridge.AdapterBase;

public final class AdUnitViewAdapter extends AdapterBase {
    /**
     * Its runtime type must match mode, or the casts below throw ClassCastException.
     */
    public final Object owner;
    public int mode;
    public AdUnitViewAdapter(AdWebView parent) {
        // An AdWebView parent always gets mode 1.
        this(parent, 1);
    }

    public final WebView getWebView() {
        switch (this.mode) {
            case 0:
                return ((VideoPlayerState) this.owner).webView;
            case 1:
                return (AdWebView) this.owner;
            default:
                // Any mode other than 0 or 1 lands here, including negative values.
                return ((TJWebViewActivity) this.owner).g;
        }
    }

    @Override
    public final Map getVolumeArgs() {
        switch (this.mode) {
            case 0:
                VideoPlayerState videoPlayerState = (VideoPlayerState) this.owner;
                // The volume is reported as a share of the music stream's maximum.
                AudioManager audioManager = (AudioManager) videoPlayerState.webView.getContext().getSystemService(Context.AUDIO_SERVICE);
                // The float cast forces float division, so volume 7 of a maximum 15 gives 0.4666…,
                // formatted as "0.47".
                String currentVolumePercent = String.format(Locale.ENGLISH, "%.2f", new Object[]{Float.valueOf((float) videoPlayerState.volume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))});
                boolean isMuted = videoPlayerState.muted;
                AppLog.log("TJAdUnit", "getVolumeArgs: volume=" + currentVolumePercent + "; isMuted=" + isMuted,3);
                // currentVolume is stored as a String and isMuted as a boxed Boolean.
                Map<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("currentVolume", currentVolumePercent);
                hashMap.put("isMuted", isMuted);
                return hashMap;
            default:
                return null;
        }
    }

    /**
     * Mode is stored unchecked.
     */
    public AdUnitViewAdapter(Object owner, int id) {
        super();
        mode = id;
        this.owner = owner;
    }
}
