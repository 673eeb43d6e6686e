/*
 * Holds a width-to-height ratio fixed at 16:9, about 1.7778, whatever ad is passed in.
 */
package nativead;

import androidx.appcompat.widget.p_2;

public final class MediaAspectRatio {
    public final float aspectRatio;

    public MediaAspectRatio(p_2 nativeAd) {
        this.aspectRatio = 1.7777778F;
    }
}
