// Stand-in for the Vungle SDK's internal ad object (not served by any registry), under the R8 name
// the first commit gives it.
package com.vungle.ads.internal;

public class s_2 {
}
