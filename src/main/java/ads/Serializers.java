package ads;

import billing.BillingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's callbacks without arguments: instance marks the subscription as bought; the callbacks
 * run after an app-open ad has been preloaded or reloaded, which need nothing more.
 */
public final class Serializers implements Function0<Unit> {
    public static final Serializers instance = new Serializers(0);
    public static final Serializers preloadCallback = new Serializers(1);
    public static final Serializers reloadCallback = new Serializers(2);

    public final int kind;

    public Serializers(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            BillingManager.isPurchased = true;
        }
        return Unit.INSTANCE;
    }
}
