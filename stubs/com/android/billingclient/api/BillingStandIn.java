// Stand-in control for Play Billing (not served by any registry): holds the client that
// BillingClient.newBuilder builds, and the test hooks. Queries answer with what a test added here
// (nothing by default); a launched flow is recorded and answered USER_CANCELED; an acknowledgement
// is recorded and answered OK. Every answer comes on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingStandIn {
    private static final List<ProductDetails> products = Collections.synchronizedList(new ArrayList<>());
    private static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    private static final List<BillingFlowParams> launchedFlows = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> acknowledgedTokens = Collections.synchronizedList(new ArrayList<>());

    private BillingStandIn() {
    }

    // Test hook: queryProductDetailsAsync answers with every product added.
    public static void addProduct(ProductDetails productDetails) {
        products.add(productDetails);
    }

    // Test hook: queryPurchasesAsync answers with every purchase added.
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    // Test hook: the params of every launchBillingFlow call, in order.
    public static List<BillingFlowParams> launchedFlows() {
        return launchedFlows;
    }

    // Test hook: the token of every acknowledgePurchase call, in order.
    public static List<String> acknowledgedTokens() {
        return acknowledgedTokens;
    }

    // Test hook: forgets the added products and purchases and the records.
    public static void reset() {
        products.clear();
        purchases.clear();
        launchedFlows.clear();
        acknowledgedTokens.clear();
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static final class Client extends BillingClient {
        private final PurchasesUpdatedListener listener;

        Client(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            launchedFlows.add(params);
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
            acknowledgedTokens.add(params.getPurchaseToken());
            post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
            List<ProductDetails> answer = new ArrayList<>(products);
            post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK), answer));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
            List<Purchase> answer = new ArrayList<>(purchases);
            post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), answer));
        }
    }
}
