/*
 * Wraps a BannerLoadListener as an AdUnit so PreDrawWatcher can reach it by casting.
 */
package app.mediation.bridge;

public final class AdLoaderRef implements AdUnit {
    public final BannerLoadListener loader;

    public AdLoaderRef(BannerLoadListener loader) {
        this.loader = loader;
    }
}
