/*
 * Two no-argument notifications: one for failure, one for readiness.
 */
package app.adunit;

public interface AdUnitCallback {
    void onError();

    void onReady();
}
