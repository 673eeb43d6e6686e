// Stand-in for a service of the Vungle SDK (not served by any registry), one that the SDK's service
// locator builds.
package com.vungle.ads.internal;

public final class VungleService {
}
