// Stand-in for the builder of a mediated native ad image in the Yandex Mobile Ads SDK (not served
// by any registry): the image's width, height, URI and drawable.
package mediation;

public final class NativeAdImageBuilder {
    public int width;
    public int height;
    public Object uri;
    public Object drawable;
}
