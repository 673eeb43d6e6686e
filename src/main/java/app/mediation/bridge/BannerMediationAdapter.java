/*
 * Contract for a banner mediation adapter: load a banner for a BannerAdapterListener with local
 * and server extras, and handle onInvalidate, which MultiModeListener calls in banner mode.
 */
package app.mediation.bridge;

import android.content.Context;

import java.util.Map;

import mediation.MediationAdapterBase;

public abstract class BannerMediationAdapter extends MediationAdapterBase {
    public abstract void loadBanner(Context context, BannerAdapterListener listener, Map localExtras, Map serverExtras);

    public abstract void onInvalidate();
}
