/*
 * Listens to the billing client's connection. A successful setup sets
 * BillingManager.isBillingReady and starts two queries on BillingManager.billingClient: the
 * subscription's product details and the bought subscriptions. One TaskDispatcher answers both,
 * and a disconnect clears the flag.
 */
package androidx.appcompat.widget;

import app.dispatch.TaskDispatcher;

import billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;

/**
 * The app's billing connection listener: once billing is set up it asks for the "supertrial"
 * subscription and for the purchases, which TaskDispatcher(0) takes in.
 */
public final class p_2 implements BillingClientStateListener {

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any other response code leaves isBillingReady as it was and starts no query.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        BillingManager.isBillingReady = true;
        final BillingClient client = BillingManager.billingClient;
        // One dispatcher of kind 0 is the listener for both queries; the purchases answer reaches
        // it through its onPurchasesUpdated.
        final TaskDispatcher dispatcher = new TaskDispatcher(0);
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("supertrial").setProductType(BillingClient.ProductType.SUBS).build()))
                .build(), dispatcher);
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                dispatcher::onPurchasesUpdated);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only the flag is cleared; nothing here reconnects.
        BillingManager.isBillingReady = false;
    }
}
