/*
 * When a media player finishes seeking, stops the ad unit's poll runnable on its handler and sends
 * the stored index, position and duration to the bridge as video-ready.
 */
package app.adunit;

import android.media.MediaPlayer;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final VideoPlayerState adUnit;
    public final int index;
    public final int position;
    public final int duration;

    @Override
    public final void onSeekComplete(MediaPlayer player) {
        adUnit.handler.removeCallbacks(adUnit.pollRunnable);
        adUnit.jsBridge.sendVideoReady(index, position, duration);
    }

    public SeekCompleteListener(VideoPlayerState adUnit, int index, int position, int duration) {
        this.adUnit = adUnit;
        this.index = index;
        this.position = position;
        this.duration = duration;
    }
}
