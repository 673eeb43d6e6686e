/*
 * Wires one banner mediation load for a BannerAdHost. The constructor builds a zg0 from the host's
 * config and settings, an fh0 adapter creator (fed by a SizeParamsProvider) wrapped in a mode-0
 * MultiModeListener, two reporters and a MultiModeHandler, then a BannerLoadListener around that
 * same zg0. Both de callbacks forward to the zg0: a(Context) passes only the context, while
 * a(Context, AdResponse) ignores the response and passes the BannerLoadListener.
 */
package app.mediation.bridge;

import android.content.Context;

import com.monetization.ads.base.AdResponse;
import com.monetization.ads.base.model.MediationData;
import com.yandex.mobile.ads.impl.d4_2;
import com.yandex.mobile.ads.impl.de;
import com.yandex.mobile.ads.impl.dw0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.mh0;
import com.yandex.mobile.ads.impl.q2_2;
import com.yandex.mobile.ads.impl.zg0;

import ads.BannerAdHost;
import tapjoy.TapjoyHelper;
import util.MultiModeHandler;

public final class BannerLoaderController implements de {
    public final zg0 listener;
    public final BannerLoadListener loader;

    public BannerLoaderController(BannerAdHost adHost, AdResponse adResponse, MediationData mediationData) {
        q2_2 adConfig = adHost.getAdConfig();
        SizeParamsProvider sizeParamsProvider = new SizeParamsProvider(adConfig);
        mh0 mediationReporter = new mh0(adConfig, adResponse);
        fh0 adapterCreator = new fh0(mediationData.b, sizeParamsProvider, mediationReporter);
        // Mode 0 makes MultiModeListener the banner chain, so its a(Context) asks this fh0 for
        // BannerMediationAdapter instances.
        MultiModeListener multiModeListener = new MultiModeListener(adapterCreator, 0);
        d4_2 settings = adHost.getSettings();
        dw0 reporter = new dw0(adHost, mediationData, settings);
        MultiModeHandler resultFormatter = new MultiModeHandler(29, 0);
        this.listener = new zg0(adConfig, settings, resultFormatter, mediationReporter, multiModeListener, reporter);
        TapjoyHelper hostHelper = new TapjoyHelper(adHost.handler);
        // Receives the same zg0 as listener, so the controller and the load listener drive one
        // loader.
        this.loader = new BannerLoadListener(adHost, this.listener, hostHelper);
    }

    @Override
    public final void a(Context context) {
        this.listener.a(context);
    }

    @Override
    public final void a(Context context, AdResponse adResponse) {
        this.listener.a(context, this.loader);
    }
}
