// Stand-in for an internal class of the Vungle SDK (not served by any registry), under the R8 name
// the first commit gives it: made with a context.
package com.vungle.ads.internal;

import android.content.Context;

public class f0_2 {
    public final Context context;

    public f0_2(Context context) {
        this.context = context;
    }
}
