/*
 * Builds the content list screen. It starts a loader coroutine tied to the fragment's lifecycle
 * and wires the favorites button. When the host is Main, it also sets up that activity's shared
 * banner area. Paying users get the area hidden; everyone else gets a new anchored adaptive banner
 * sized to Main's width.
 */
package com.pelvotor.newapp.fragments;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ads.AdFailoverListener;

import billing.BillingManager;

import app.download.ContentListBinder;
import app.download.ContentListLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import navigation.NavigationClickListener;
import com.pelvotor.newapp.activities.Main;

import databinding.ContentListBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.galrilix.hideandseek.R;


public final class ContentListFragment extends Fragment {
    /**
     * Inflated on the first getBinding call; every later call returns that same binding.
     */
    private final Lazy binding = LazyKt.lazy(new ContentListBinder(this, 1));

    public static final int DEFAULT_VALUE = 0;
    public final ContentListBinding getBinding() {
        return (ContentListBinding) binding.getValue();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The lifecycle scope belongs to the fragment, not its view, so the loader is cancelled
        // when the fragment is destroyed rather than when only the view goes away.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentListLoader(this));
        getBinding().favoritesButton.setOnClickListener(new NavigationClickListener(this, 5));
        final FragmentActivity activity = this.requireActivity();
        // Only a Main host has the ad views, so with any other host all ad handling is skipped.
        final Main main = activity instanceof Main ? (Main) activity : null;
        if (main != null) {
            if (BillingManager.isPurchased) {
                // Premium users get the whole ad area hidden, and no banner is requested.
                main.getBinding().adLayout.setVisibility(View.GONE);
            } else {
                // Emptying the container first means that creating the view again, for example on
                // returning to this screen, leaves one banner and not a stack of them.
                main.getBinding().adContainer.removeAllViews();

                /**
                 * Request an anchored adaptive banner.
                 */
                final int adWidthDp = main.getWidthDp();
                // The SDK picks the height from the given width in dp and the current orientation,
                // so rotating while the screen is shown keeps the size chosen here.
                final AdSize adaptiveAdsize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(main, adWidthDp);
                Intrinsics.checkNotNullExpressionValue(adaptiveAdsize, "getCurrentOrientationAnc…AdaptiveBannerAdSize(...)");

                /**
                 * Initialize an AdView
                 */
                AdView mAdView = new AdView(main);
                main.getBinding().adContainer.addView(mAdView);
                mAdView.setAdUnitId(main.getString(R.string.banner_unit_id));
                mAdView.setAdSize(adaptiveAdsize);
                // The listener is set before loadAd, so it receives the result of this first
                // request too.
                mAdView.setAdListener(new AdFailoverListener(main));

                /**
                 * Initiate a generic request to load it with an ad
                 */
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }
        final RelativeLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
