/*
 * Subscription screen. On view creation it makes sure a billing client exists and, until billing
 * is ready, starts a connection. It then fills the title, the price button and the description
 * from product details cached in BillingManager, and wires the subscribe and close buttons.
 * navigateToContentList leaves the screen: it shows the action bar, allows app-open ads again,
 * shows the banner area and navigates to the content list. Billing state sits in static fields
 * shared with other screens.
 */
package com.pelvotor.newapp.fragments;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.p_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.TaskDispatcher;

import billing.BillingManager;

import app.download.ActionClickListener;
import app.download.SubFragmentLayoutLambda;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import androidx.navigation.NavController;
import com.pelvotor.newapp.activities.Main;
import com.pelvotor.newapp.appopen.AppOpenManager;

import databinding.SubFragmentBinding;

import navigation.NavigationClickListener;

import kotlin.jvm.internal.Intrinsics;

import net.galrilix.hideandseek.R;

import billingclient.BillingClientCache;

import kotlin.text.StringsKt;


public final class SubFragment extends Fragment {
    private final Lazy binding = LazyKt.lazy(new SubFragmentLayoutLambda(this, 0));

    public static final int DEFAULT_VALUE = 0;

    public final SubFragmentBinding getBinding() {
        return (SubFragmentBinding) binding.getValue();
    }

    /**
     * Does nothing when the host is not Main. If Main's navController was never set, it throws
     * UninitializedPropertyAccessException before any navigation happens.
     */
    public final void navigateToContentList() {
        final FragmentActivity activity = this.requireActivity();
        final Main main = activity instanceof Main ? (Main) activity : null;
        if (main != null) {
            final ActionBar actionBar = main.getSupportActionBar();
            // The bar is shown only if it exists and is hidden, so calling this again changes
            // nothing.
            if (actionBar != null && !actionBar.isShowing()) {
                actionBar.show();
            }
            // Setting this to true lets AppOpenManager show an ad on the next foreground again.
            AppOpenManager.isAppOpenAdAllowed = true;
            // This brings back the banner area for the content list.
            main.getBinding().adLayout.setVisibility(View.VISIBLE);
            NavController navController = main.navController;
            // throwUninitializedPropertyAccessException always throws, so the throw null below is
            // never reached.
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(R.id.action_subFragment_to_contentListFragment);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final ScrollView root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().closeButton.setOnClickListener(new NavigationClickListener(this, 7));

        final Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

        // Until billing reports ready, every view creation starts another connection attempt. The
        // client itself is built once and kept in BillingClientCache.
        if (!BillingManager.isBillingReady) {
            // A client cached from an earlier view is reused; a new one is built only when both
            // fields are null.
            if (BillingManager.billingClient == null) {
                final TaskDispatcher purchasesUpdatedListener = new TaskDispatcher(0);
                BillingClient billingClient = BillingClientCache.client;
                if (billingClient == null) {
                    billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
                    BillingClientCache.client = billingClient;
                }
                Intrinsics.checkNotNull(billingClient);
                BillingManager.billingClient = billingClient;
            }

            final BillingClient billingClient1 = BillingManager.billingClient;
            if (billingClient1 != null) {
                billingClient1.startConnection(new p_2());
            }
        }

        // productDetails may still be null if billing has not loaded it, so every text built below
        // must allow missing values.
        final ProductDetails productDetails = BillingManager.productDetails;
        ProductDetails.SubscriptionOfferDetails offerDetails = BillingManager.getOfferDetails(productDetails);
        final Context getContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(getContext, "requireContext(...)");
        // The discount phase and the price phase further down come from the same offer and differ
        // only in the flag passed to getPricingPhase.
        final ProductDetails.PricingPhase discDetails = BillingManager.getPricingPhase(BillingManager.getOfferDetails(BillingManager.productDetails), true);

        // Stays empty when the phase, its period or the parsed count is null.
        String discAmount = "";
        if (discDetails != null) {
            // Play Billing gives the period as an ISO 8601 duration such as P3D; its last
            // character, D here, is passed as the unit together with the count from
            // parsePeriodCount.
            final String billingPeriod = discDetails.getBillingPeriod();
            if (billingPeriod != null) {
                final Integer discVal = BillingManager.parsePeriodCount(billingPeriod);
                if (discVal != null) {
                    discAmount = BillingManager.formatPeriod(discVal, String.valueOf(StringsKt.last(billingPeriod)), getContext);
                }
            }
        }

        Context context2 = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
        final String periodText = BillingManager.getPeriodText(context2);

        final ProductDetails.PricingPhase price = BillingManager.getPricingPhase(BillingManager.getOfferDetails(BillingManager.productDetails), false);
        String formattedPrice = null;
        // Both a missing phase and a null formatted price turn into an empty string, so the format
        // arguments below are never null.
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
        // The listener keeps the product and offer details as they are now; details loaded after
        // this view is created do not reach it until the view is built again.
        getBinding().subscribeButton.setOnClickListener(new ActionClickListener(1, this, productDetails, offerDetails));
        getBinding().descriptionText.setText(getString(R.string.sub_disc, discAmount, formattedPrice, periodText));
    }

}
