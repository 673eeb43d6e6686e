package billingclient;

import com.android.billingclient.api.BillingClient;

/** The one billing client of the process, once it is built. */
public final class BillingClientCache {
    public static BillingClient client;
}
