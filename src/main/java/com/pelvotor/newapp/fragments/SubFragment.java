package com.pelvotor.newapp.fragments;

import ab.m_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.b1_2;
import androidx.appcompat.widget.p_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.bindings.t;

import billing.BillingManager;

import app.download.ActionClickListener;
import app.download.SubFragmentLayoutLambda;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.pelvotor.newapp.activities.Main;
import com.pelvotor.newapp.appopen.AppOpenManager;

import databinding.SubFragmentBinding;

import j9.c0_2;

import net.galrilix.hideandseek.R;

import purchases.BillingClientHolder;

import s9.e_2;

import tb.k_2;

public final class SubFragment extends Fragment {
    public final m_2 binding = e_2.N0(new SubFragmentLayoutLambda(this, 0));

    public static final int DEFAULT_VALUE = 0;

    public final SubFragmentBinding getBinding() {
        return (SubFragmentBinding) binding.getValue();
    }

    /**
     * Leaves the subscription screen for the content list when hosted by Main. In any other
     * activity it does nothing.
     */
    public final void navigateToContentList() {
        final FragmentActivity activity = this.requireActivity();
        final Main main = activity instanceof Main ? (Main) activity : null;
        if (main != null) {
            final b1_2 actionBar = main.k();
            if (actionBar != null && actionBar.q) {
                if (actionBar.q) {
                    actionBar.q = false;
                    actionBar.w(false);
                }
            }
            // Setting this to false is what lets AppOpenManager show an ad on the next foreground.
            AppOpenManager.isAppOpenAdAllowed = false;
            // 0 is View.VISIBLE. This brings back the banner area for the content list.
            main.getBinding().adLayout.setVisibility(0);
            t navController = main.navController;
            // If Main has not set navController yet, this path ends in an exception instead of
            // navigating.
            if (navController == null) {
                c0_2.w1("navController");
                throw null;
            }
            navController.i(R.id.action_subFragment_to_contentListFragment);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        c0_2.K(inflater, "inflater");
        final ScrollView root = getBinding().root;
        c0_2.J(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        c0_2.K(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().closeButton.setOnClickListener(new com.google.android.material.datepicker.t(this, 7));

        final Context context = this.requireContext();
        c0_2.J(context, "requireContext(...)");

        // Until billing reports ready, every view creation starts another connection attempt. The
        // client itself is built once and kept in BillingClientHolder.
        if (!BillingManager.isBillingReady) {
            if (BillingManager.billingClient == null) {
                final d3.b_2 purchasesUpdatedListener = new d3.b_2(0);
                BillingClient billingClient = BillingClientHolder.instance;
                if (billingClient == null) {
                    // The Play Billing library requires enablePendingPurchases before build;
                    // leaving it out makes build throw.
                    billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
                    BillingClientHolder.instance = billingClient;
                }
                c0_2.H(billingClient);
                BillingManager.billingClient = billingClient;
            }

            final BillingClient billingClient1 = BillingManager.billingClient;
            if (billingClient1 != null) {
                billingClient1.startConnection(new p_2());
            }
        }

        // The texts below use the product details loaded at this moment. Nothing here refreshes
        // them when billing finishes later.
        final ProductDetails productDetails = BillingManager.productDetails;
        ProductDetails.SubscriptionOfferDetails offerDetails = BillingManager.getOfferDetails(productDetails);
        final Context getContext = this.requireContext();
        c0_2.J(getContext, "requireContext(...)");
        final ProductDetails.PricingPhase discDetails = BillingManager.getPricingPhase(BillingManager.getOfferDetails(BillingManager.productDetails), true);

        String discAmount = "";
        if (discDetails != null) {
            final String billingPeriod = discDetails.getBillingPeriod();
            if (billingPeriod != null) {
                // Billing periods are ISO 8601 durations such as "P3D". A period without a
                // parsable count leaves the discount text empty.
                final Integer discVal = BillingManager.parsePeriodCount(billingPeriod);
                if (discVal != null) {
                    discAmount = BillingManager.formatPeriod(discVal, String.valueOf(k_2.k2(billingPeriod)), getContext);
                }
            }
        }

        Context context2 = this.requireContext();
        c0_2.J(context2, "requireContext(...)");
        final String periodText = BillingManager.getPeriodText(context2);

        final ProductDetails.PricingPhase price = BillingManager.getPricingPhase(BillingManager.getOfferDetails(BillingManager.productDetails), false);
        String formattedPrice = null;
        // A missing phase and a missing price both end as an empty string, so the formatted texts
        // never receive null.
        if (price == null) {
            formattedPrice = "";
        } else {
            formattedPrice = price.getFormattedPrice();
        }
        if (formattedPrice == null) {
            formattedPrice = "";
        }
        getBinding().titleText.setText(getString(R.string.sub_title, getString(R.string.app_name)));
        getBinding().subscribeButton.setText(getString(R.string.disable_btn_text, formattedPrice, periodText));
        getBinding().subscribeButton.setOnClickListener(new ActionClickListener(1, this, productDetails, offerDetails));
        getBinding().descriptionText.setText(getString(R.string.sub_disc, discAmount, formattedPrice, periodText));
    }

}
