/*
 * Native ad that exposes its assets and binds to or unbinds from a container.
 */
package nativead;

public interface MediatedNativeAd {
    void bindNativeAd(NativeAdContainer container);

    MediatedNativeAdAssets getMediatedNativeAdAssets();

    void unbindNativeAd(NativeAdContainer container);
}
