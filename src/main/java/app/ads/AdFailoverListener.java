/*
 * Falls back to a Yandex banner when the Google Mobile Ads banner fails. The container on the
 * activity's binding is emptied, a sticky banner sized to the activity's width in dp is created
 * and starts loading, and it then becomes the container's only child.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pelvotor.newapp.activities.Main;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import net.galrilix.hideandseek.R;

public final class AdFailoverListener extends AdListener {
    public final Main activity;

    public AdFailoverListener(Main main) {
        this.activity = main;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Main main = this.activity;
        main.getBinding().adContainer.removeAllViews();
        BannerAdView bannerAdView = new BannerAdView(main);
        bannerAdView.setAdUnitId(main.getString(R.string.ydx_banner_id));
        bannerAdView.setAdSize(BannerAdSize.stickySize(main, main.getWidthDp()));
        // Loading starts before the view is attached to the container.
        bannerAdView.loadAd(new AdRequest.Builder().build());
        main.getBinding().adContainer.removeAllViews();
        main.getBinding().adContainer.addView(bannerAdView);
    }
}
