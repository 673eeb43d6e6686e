// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (not served by any registry):
// receives the answer to an acknowledgement.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
