package nativead;

import android.graphics.drawable.Drawable;

import mediation.NativeAdImageBuilder;

public final class NativeAdImage {
    public final String uri;
    public final int width;
    public final int height;
    public final Drawable drawable;

    /**
     * Values are taken as they stand. The casts throw ClassCastException if uri is not a String or
     * drawable is not a Drawable.
     */
    public NativeAdImage(NativeAdImageBuilder builder) {
        this.uri = (String) builder.uri;
        this.width = builder.width;
        this.height = builder.height;
        this.drawable = (Drawable) builder.drawable;
    }
}
