/*
 * Mutable holder whose public fields are filled directly and then passed to the
 * MediatedNativeAdAssets constructor. Fields that are never set stay null.
 */
package nativead;

public final class MediatedNativeAdBuilder {
    public String advertiser;
    public String body;
    public String callToAction;
    public String headline;
    public NativeAdImage icon;
    public NativeAdImage image;
    public MediaAspectRatio mediaAspectRatio;
    public String store;
    public String price;
    public String starRating;
    public String label;
    public String footer;
}
