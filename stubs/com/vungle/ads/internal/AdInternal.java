// Stand-in for the Vungle SDK's internal ad object (not served by any registry).
package com.vungle.ads.internal;

public class AdInternal {
}
