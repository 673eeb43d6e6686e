package com.pelvotor.newapp.fragments;

import ab.m_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.ads.AdFailoverListener;

import billing.BillingManager;

import app.download.ContentListBinder;
import app.download.ContentListLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.datepicker.t;
import com.pelvotor.newapp.activities.Main;

import databinding.ContentListBinding;

import app.adunit.j0_2;

import j9.c0_2;

import net.galrilix.hideandseek.R;

import s9.e_2;

public final class ContentListFragment extends Fragment {
    public final m_2 binding = e_2.N0(new ContentListBinder(this, 1));

    public static final int DEFAULT_VALUE = 0;
    public final ContentListBinding getBinding() {
        return (ContentListBinding) binding.getValue();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        c0_2.K(inflater, "inflater");
        final LifecycleCoroutineScopeImpl scope = j0_2.n0(this);
        c0_2.E0(scope, null, new ContentListLoader(this, null), 3);
        getBinding().button.setOnClickListener(new t(this, 5));
        final FragmentActivity activity = this.requireActivity();
        // The banner area is touched only when hosted by Main. In any other activity no ad is set
        // up.
        final Main main = activity instanceof Main ? (Main) activity : null;
        if (main != null) {
            if (BillingManager.isPremium) {
                // Premium users get the whole ad area hidden (8 is View.GONE), and no banner is
                // requested.
                main.getBinding().adLayout.setVisibility(8);
            } else {
                // Clears any banner left from an earlier view creation, so the container holds at
                // most one AdView.
                main.getBinding().adContainer.removeAllViews();

                /**
                 * Request an anchored adaptive banner.
                 */
                final int adWidthDp = main.getWidthDp();
                // The ads SDK picks the height for this width in the current orientation.
                final AdSize adaptiveAdsize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(main, adWidthDp);
                c0_2.J(adaptiveAdsize, "getCurrentOrientationAnc…AdaptiveBannerAdSize(...)");

                /**
                 * Initialize an AdView
                 */
                AdView mAdView = new AdView(main);
                main.getBinding().adContainer.addView(mAdView);
                // Unit ID and size can each be set only once on an AdView, and both must be set
                // before loadAd.
                mAdView.setAdUnitId(main.getString(R.string.banner_unit_id));
                mAdView.setAdSize(adaptiveAdsize);
                mAdView.setAdListener(new AdFailoverListener(main));

                /**
                 * Initiate a generic request to load it with an ad
                 */
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }
        final RelativeLayout root = getBinding().root;
        c0_2.J(root, "getRoot(...)");
        return root;
    }
}
