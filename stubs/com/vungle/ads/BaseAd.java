// Stand-in for the Vungle SDK's base ad (not served by any registry): its context and the factory of
// its internal ad object.
package com.vungle.ads;

import android.content.Context;

import com.vungle.ads.internal.AdInternal;

public abstract class BaseAd {
    public final Context context;

    public BaseAd(Context context) {
        this.context = context;
    }

    public abstract AdInternal constructAdInternal(Context context);
}
