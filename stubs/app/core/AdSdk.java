// Stand-in for the Tapjoy SDK's core (not served by any registry): the one instance that its ad
// activity checks on start.
package app.core;

public final class AdSdk {
    public static final AdSdk instance = new AdSdk();
}
