package nativead;

import android.graphics.drawable.Drawable;

import androidx.activity.result.h_2;

public final class NativeAdImage {
    public final String uri;
    public final int width;
    public final int height;
    public final Drawable drawable;

    /**
     * Values are taken as they stand. The casts throw ClassCastException if d is not a String or e
     * is not a Drawable.
     */
    public NativeAdImage(h_2 variant) {
        this.uri = (String) variant.d;
        this.width = variant.b;
        this.height = variant.c;
        this.drawable = (Drawable) variant.e;
    }
}
