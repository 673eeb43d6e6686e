// Stand-in for the Vungle SDK's base ad (not served by any registry), under the R8 name the first
// commit gives it: its context and the factory of its internal ad object.
package app.ui.bindings;

import android.content.Context;

import com.vungle.ads.internal.s_2;

public abstract class f0_2 {
    public final Context context;

    public f0_2(Context context) {
        this.context = context;
    }

    public abstract s_2 constructAdInternal(Context context);
}
