// Stand-in for a helper object of the Tapjoy SDK (not served by any registry) that the SDK's
// constants hold.
package app.adunit;

public final class SdkHelper {
}
