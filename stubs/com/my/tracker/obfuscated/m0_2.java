// Stand-in for an internal class of MyTracker (not served by any registry): its purchase tracking,
// which here only keeps the last reported purchase list.
package com.my.tracker.obfuscated;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class m0_2 {
    private static List<?> lastReported;

    private m0_2() {
    }

    public static void e(BillingResult billingResult, List<?> purchases) {
        lastReported = purchases;
    }

    // Test hook: the list of the last e call, or null.
    public static List<?> getLastReportedForTests() {
        return lastReported;
    }
}
