/*
 * Tests the static helpers of BillingManager on ProductDetails built from JSON by the offer
 * helper. That helper gives one offer whose pricing phases have the given billing periods, each
 * with a formatted price of the period plus a dollar sign. Period parsing and formatting are
 * checked alone, then phase selection on a trial offer and a plain offer. Last comes
 * getPeriodText, which reads the shared static productDetails field, so that field is set before
 * each call.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.android.billingclient.api.ProductDetails;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static ProductDetails offer(String... periods) throws JSONException {
        StringBuilder phases = new StringBuilder();
        for (String period : periods) {
            // Every phase after the first is preceded by a comma, so the array stays valid JSON.
            phases.append(phases.length() == 0 ? "" : ",").append("{\"billingPeriod\":\"").append(period).append("\",\"formattedPrice\":\"").append(period).append("$\"}");
        }
        return new ProductDetails("{\"productId\":\"supertrial\",\"subscriptionOfferDetails\":[{\"offerToken\":\"o\",\"pricingPhases\":[" + phases + "]}]}");
    }

    @Test
    public void periodsParseAndFormatByTheirUnit() {
        // The count is the digits between P and the unit letter, so P12W gives 12. With no digits,
        // or with non-digits there, the result is null.
        assertEquals(Integer.valueOf(3), BillingManager.parsePeriodCount("P3D"));
        assertEquals(Integer.valueOf(12), BillingManager.parsePeriodCount("P12W"));
        assertNull(BillingManager.parsePeriodCount("P"));
        assertNull(BillingManager.parsePeriodCount("PXD"));

        assertEquals("3 days", BillingManager.formatPeriod(3, "D", context));
        // A count of 1 uses the singular phrase "a week", and an unknown unit letter gives an
        // empty string.
        assertEquals("a week", BillingManager.formatPeriod(1, "W", context));
        assertEquals("2 years", BillingManager.formatPeriod(2, "Y", context));
        assertEquals("", BillingManager.formatPeriod(2, "X", context));
    }

    @Test
    public void pricingPhasesAreTheOpeningDiscountAndTheClosingPaidPhase() throws JSONException {
        ProductDetails.SubscriptionOfferDetails trial = BillingManager.getOfferDetails(offer("P3D", "P1M"));
        // With two phases, true picks the opening discount phase and false picks the closing paid
        // phase.
        assertEquals("P3D", BillingManager.getPricingPhase(trial, true).getBillingPeriod());
        assertEquals("P1M", BillingManager.getPricingPhase(trial, false).getBillingPeriod());

        ProductDetails.SubscriptionOfferDetails plain = BillingManager.getOfferDetails(offer("P1M"));
        // A single phase has no discount phase, so true gives null. Details with no offer also
        // give null.
        assertNull(BillingManager.getPricingPhase(plain, true));
        assertEquals("P1M", BillingManager.getPricingPhase(plain, false).getBillingPeriod());
        assertNull(BillingManager.getOfferDetails(new ProductDetails("{\"productId\":\"x\"}")));
        assertNull(BillingManager.getPricingPhase(null, false));
    }

    @Test
    public void periodTextNamesThePaidPeriodAndIsEmptyWithoutOne() throws JSONException {
        BillingManager.productDetails = offer("P3D", "P1W");
        // The paid phase P1W reads as "week" with no count, while P3M reads as "3 months". An
        // unparsable count or null details give an empty string.
        assertEquals("week", BillingManager.getPeriodText(context));
        BillingManager.productDetails = offer("P3M");
        assertEquals("3 months", BillingManager.getPeriodText(context));
        BillingManager.productDetails = offer("P?W");
        assertEquals("", BillingManager.getPeriodText(context));
        BillingManager.productDetails = null;
        assertEquals("", BillingManager.getPeriodText(context));
    }
}
