/*
 * Supplies the ad's root view and the frame that hosts its media.
 */
package nativead;

import android.view.View;
import android.widget.FrameLayout;

public interface NativeAdContainer {
    FrameLayout getMediaView();

    View getNativeAdView();
}
