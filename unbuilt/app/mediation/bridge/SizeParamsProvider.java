/*
 * Adds the ad's width and height, each computed by SizeInfo for the given context, to the
 * parameter map built by sh0 when a.n() returns a SizeInfo; otherwise the inherited map is
 * returned unchanged.
 */
package app.mediation.bridge;

import android.content.Context;

import com.monetization.ads.base.SizeInfo;
import com.yandex.mobile.ads.impl.q2_2;
import com.yandex.mobile.ads.impl.sh0;

import java.util.HashMap;

public final class SizeParamsProvider extends sh0 {
    protected SizeParamsProvider(q2_2 adConfig) {
        super(adConfig);
    }

    @Override
    public final HashMap a(Context context) {
        HashMap map = super.a(context);
        SizeInfo sizeInfo = a.n();
        if (sizeInfo != null) {
            map.put("width", sizeInfo.c(context));
            map.put("height", sizeInfo.b(context));
        }
        return map;
    }
}
