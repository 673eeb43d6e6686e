/*
 * Immutable set of native ad texts, images and aspect ratio, copied field by field from a
 * MediatedNativeAdBuilder at construction. Later changes to the builder do not reach it. Any field
 * left unset on the builder stays null here.
 */
package nativead;

public final class MediatedNativeAdAssets {
    public final String advertiser;
    public final String body;
    public final String callToAction;
    public final String headline;
    public final NativeAdImage icon;
    public final NativeAdImage image;
    public final MediaAspectRatio mediaAspectRatio;
    public final String store;
    public final String price;
    public final String starRating;
    public final String label;
    public final String footer;

    /**
     * A null builder makes this throw NullPointerException.
     */
    public MediatedNativeAdAssets(MediatedNativeAdBuilder builder) {
        this.advertiser = builder.advertiser;
        this.body = builder.body;
        this.callToAction = builder.callToAction;
        this.headline = builder.headline;
        this.icon = builder.icon;
        this.image = builder.image;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.store = builder.store;
        this.price = builder.price;
        this.starRating = builder.starRating;
        this.label = builder.label;
        this.footer = builder.footer;
    }
}
