// Stand-in for Play Billing's QueryPurchasesParams (not served by any registry): the stand-in
// client answers with the purchases added through BillingStandIn whatever the product type, so
// nothing is kept.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
