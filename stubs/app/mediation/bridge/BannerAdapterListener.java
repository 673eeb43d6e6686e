// Stand-in for the Yandex Mobile Ads SDK's listener of a mediated banner adapter (not served by
// any registry): the type that a banner load is given.
package app.mediation.bridge;

public interface BannerAdapterListener {
}
