package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

import net.galrilix.hideandseek.R;

/**
 * Billing state of the app: the client, whether it is connected, the "supertrial" subscription
 * that billing reports, and whether it is bought. Periods are ISO 8601, e.g. "P3D" or "P1W".
 */
public final class BillingManager {
    public static boolean skipBilling;
    public static boolean isBillingReady;
    public static boolean isPurchased;
    public static BillingClient billingClient;
    public static ProductDetails productDetails;

    public static ProductDetails.SubscriptionOfferDetails getOfferDetails(ProductDetails details) {
        if (details == null || details.getSubscriptionOfferDetails() == null || details.getSubscriptionOfferDetails().isEmpty()) {
            return null;
        }
        return details.getSubscriptionOfferDetails().get(0);
    }

    /**
     * discounted picks the free or discounted phase that opens the offer (null when the offer has
     * only one phase), otherwise the paid phase that comes last.
     */
    public static ProductDetails.PricingPhase getPricingPhase(ProductDetails.SubscriptionOfferDetails offer, boolean discounted) {
        if (offer == null) {
            return null;
        }
        List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
        if (phases.isEmpty() || (discounted && phases.size() < 2)) {
            return null;
        }
        return discounted ? phases.get(0) : phases.get(phases.size() - 1);
    }

    /** "P3D" gives 3; a period without a count between P and its unit gives null. */
    public static Integer parsePeriodCount(String period) {
        try {
            return Integer.parseInt(period.substring(1, period.length() - 1));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** (3, "D") gives "3 days", (1, "W") "a week"; an unknown unit gives "". */
    public static String formatPeriod(Integer count, String unit, Context context) {
        int id;
        switch (unit) {
            case "D": id = R.plurals.periods_d; break;
            case "W": id = R.plurals.periods_w; break;
            case "M": id = R.plurals.periods_m; break;
            case "Y": id = R.plurals.periods_y; break;
            default: return "";
        }
        return context.getResources().getQuantityString(id, count, count);
    }

    /** The paid phase's period: "week" for P1W, "3 months" for P3M, "" without a product. */
    public static String getPeriodText(Context context) {
        ProductDetails.PricingPhase phase = getPricingPhase(getOfferDetails(productDetails), false);
        Integer count = phase == null ? null : parsePeriodCount(phase.getBillingPeriod());
        if (count == null) {
            return "";
        }
        String unit = phase.getBillingPeriod().substring(phase.getBillingPeriod().length() - 1);
        if (count != 1) {
            return formatPeriod(count, unit, context);
        }
        switch (unit) {
            case "D": return context.getString(R.string.period_d);
            case "W": return context.getString(R.string.period_w);
            case "M": return context.getString(R.string.period_m);
            case "Y": return context.getString(R.string.period_y);
            default: return "";
        }
    }
}
