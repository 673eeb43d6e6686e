/*
 * Serves several unrelated roles through one target field whose type depends on the constructor,
 * and each method casts target to the type its role needs. Kind 4 builds a 512-slot string array
 * for canonicalize, kind 13 a LinkedHashMap for putEntry and newReader, and kind 14 or the
 * TimeUnit constructor a ResourcePool. The object constructors supply a CellularNetworkInfo for
 * a(Zj), a TabsLayout for the tab listeners, a VungleInterstitialAdapter for the ad callbacks, or
 * a ByteSink for the varint writers. A method called on an instance built for another role throws
 * ClassCastException, while the static varint size helpers use no state.
 */
package app.adunit;

import android.text.TextUtils;
import android.util.Log;

import actions.TabAction;
import checks.NullChecks;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.BaseAd;
import com.vungle.ads.v2_2;
import com.vungle.mediation.VungleInterstitialAdapter;
import com.yandex.metrica.impl.interact.CellularNetworkInfo;
import com.yandex.metrica.impl.ob.Zj;
import com.yandex.metrica.impl.ob.ak;
import com.yandex.metrica.impl.ob.uj;
import debug.DebugFlags;
import divtabs.TabActionBinder;
import divtabs.TabItem;
import divtabs.TabsController;
import encoding.ByteSink;
import jsontree.ElementValue;
import jsontree.ObjectValue;
import app.mediation.bridge.MultiModeListener;
import pooling.ResourcePool;
import scheduling.Scheduler;
import scope.EnclosingScope;
import tabs.Tab;
import tabs.TabData;
import tabs.TabSelectionListener;
import tabs.TabView;
import tabs.TabsLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class CompositeAdapter implements ResponseCache, com.vungle.ads.u_2, androidx.viewpager.widget.g_2, TabSelectionListener, ak {
    public Object target;

    public CompositeAdapter(int kind) {
        initByKind(kind);
    }

    /**
     * Any kind other than 4, 13 or 14 leaves target null, so methods that dereference it throw
     * NullPointerException.
     */
    private void initByKind(int kind) {
        if (kind != 4) {
            if (kind != 13) {
                if (kind != 14) {
                    return;
                }
                initTimeUnit(TimeUnit.MINUTES);
                return;
            }
            target = new LinkedHashMap();
            return;
        }
        // 512 is a power of two, which canonicalize needs in order to turn a hash into a slot with
        // a mask.
        target = new String[512];
    }

    /**
     * The unit is passed to NullChecks before the pool is built on Scheduler.DEFAULT.
     */
    private void initTimeUnit(TimeUnit timeUnit) {
        NullChecks.requireParameter(timeUnit, "timeUnit");
        target = new ResourcePool(Scheduler.DEFAULT, timeUnit);
    }

    public CompositeAdapter(TabView target) {
        this.target = target;
    }

    public CompositeAdapter(Object target) {
        this.target = target;
    }

    public CompositeAdapter(TimeUnit timeUnit) {
        initTimeUnit(timeUnit);
    }

    public CompositeAdapter(androidx.recyclerview.widget.w0_2 target) {
        this.target = target;
    }

    public CompositeAdapter(EnclosingScope target) {
        NullChecks.requireParameter(target, "this$0");
        this.target = target;
    }

    // Serializes the cellular network details as a key=value query string
    @Override
    public final void a(Zj zj) {
        // When b() returns null nothing changes, so the previously stored string stays.
        uj info = zj.b();
        if (info != null) {
            String networkType = info.m();
            String operatorName = info.n();
            Integer operatorId = info.l();
            Integer countryCode = info.k();
            Integer cellId = info.b();
            Integer lac = info.e();
            Integer signalStrength = info.p();
            HashMap hashMap = new HashMap();
            hashMap.put("network_type", networkType);
            hashMap.put("operator_name", operatorName);
            // Integer fields become decimal strings and absent ones map to null, which the isEmpty
            // check below drops.
            hashMap.put("country_code", countryCode != null ? String.valueOf(countryCode) : null);
            hashMap.put("operator_id", operatorId != null ? String.valueOf(operatorId) : null);
            hashMap.put("cell_id", cellId != null ? String.valueOf(cellId) : null);
            hashMap.put("lac", lac != null ? String.valueOf(lac) : null);
            hashMap.put("signal_strength", signalStrength != null ? String.valueOf(signalStrength) : null);
            // Pairs follow HashMap iteration order, which is unspecified, and the separator turns
            // into & only after the first kept pair, e.g. network_type=LTE&lac=12 with no leading
            // or trailing &.
            StringBuilder sb = new StringBuilder();
            String separator = "";
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String value = (String) entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    sb.append(separator);
                    sb.append((String) entry.getKey());
                    sb.append("=");
                    sb.append(value);
                    separator = "&";
                }
            }
            ((CellularNetworkInfo) this.target).a = sb.toString();
        }
    }

    /**
     * Forwards the tab position to the pager of the controller reached through the layout's
     * listener; with no listener the selection is ignored.
     */
    @Override
    public final void onPageSelected(Tab tab) {
        if (((TabsLayout) this.target).tabsListener == null) {
            return;
        }
        int position = tab.position;
        ((TabsController) ((MultiModeListener) ((TabsLayout) this.target).tabsListener).target).pager.setCurrentItem(position);
    }

    @Override
    public final void onTabSelected(Tab event) {
        TabAction action;
        if (((TabsLayout) this.target).tabsListener == null) {
            return;
        }
        int pos = event.position;
        // A null tab list or a null entry yields no action; a non-null entry is cast to TabItem,
        // so other TabData types throw.
        List list = ((TabsLayout) this.target).tabData;
        if (list == null) {
            action = null;
        } else {
            TabData data = (TabData) list.get(pos);
            action = data == null ? null : ((TabItem) data).item.action;
        }
        if (action != null) {
            TabActionBinder binder = (TabActionBinder) ((TabsController) ((MultiModeListener) ((TabsLayout) this.target).tabsListener).target).actionBinder;
            // The getClass calls throw NullPointerException if the binder or its owner is null,
            // before the handler runs with the binder's tag.
            binder.getClass();
            if (action.payload != null) {
                int level = DebugFlags.level;
            }
            binder.owner.getClass();
            binder.actionHandler.handleAction(binder.tag, action, null);
        }
    }

    @Override
    public final void onAdClicked(BaseAd baseAd) {
        // A click is reported as a click followed by an open, in that order, and only when a
        // banner listener is set.
        if (((VungleInterstitialAdapter) this.target).mediationBannerListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationBannerListener.onAdClicked((VungleInterstitialAdapter) this.target);
            ((VungleInterstitialAdapter) this.target).mediationBannerListener.onAdOpened((VungleInterstitialAdapter) this.target);
        }
    }

    @Override
    public final void onAdEnd(BaseAd baseAd) {
    }

    @Override
    public final void onAdFailedToLoad(BaseAd baseAd, v2_2 adError) {
        // The error is converted and logged as a warning before the listener check, so it is
        // logged even with no listener.
        AdError adError2 = VungleMediationAdapter.getAdError(adError);
        Log.w(VungleMediationAdapter.TAG, adError2.toString());
        if (((VungleInterstitialAdapter) this.target).mediationBannerListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationBannerListener.onAdFailedToLoad((VungleInterstitialAdapter) this.target, adError2);
        }
    }

    @Override
    public final void onAdFailedToPlay(BaseAd baseAd, v2_2 adError) {
        // Play failures are only logged; no listener is notified.
        AdError adError2 = VungleMediationAdapter.getAdError(adError);
        Log.w(VungleMediationAdapter.TAG, adError2.toString());
    }

    @Override
    public final void onAdImpression(BaseAd baseAd) {
    }

    @Override
    public final void onAdLeftApplication(BaseAd baseAd) {
        if (((VungleInterstitialAdapter) this.target).mediationBannerListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationBannerListener.onAdLeftApplication((VungleInterstitialAdapter) this.target);
        }
    }

    /**
     * A load result triggers createBanner on the target adapter.
     */
    @Override
    public final void onAdLoaded(BaseAd baseAd) {
        ((VungleInterstitialAdapter) this.target).createBanner();
    }

    @Override
    public final void onAdStart(BaseAd baseAd) {
    }

    @Override
    public final void c() {
    }

    // Returns the cached string for the given chars, replacing the hash slot on a miss
    public final String canonicalize(char[] data, int start, int len) {
        boolean strEquals;
        int hash = 0;
        // Same 31-multiplier hash as String.hashCode over data[start, start+len), e.g. "ab" gives
        // 97*31+98 = 3105.
        for (int index = start; index < start + len; index++) {
            hash = (hash * 31) + data[index];
        }
        // Folds high bits into the low ones so the mask below, which keeps only the low 9 bits for
        // 512 slots, still depends on the whole hash.
        int mixed = (hash >>> 20) ^ (hash >>> 12) ^ hash;
        int spread = mixed ^ ((mixed >>> 7) ^ (mixed >>> 4));
        String[] strArr = (String[]) this.target;
        // Masking acts as a modulo because the length is a power of two, e.g. spread 1000 gives
        // slot 1000 & 511 = 488.
        int slot = (strArr.length - 1) & spread;
        String cached = strArr[slot];
        if (cached == null) {
            String str = new String(data, start, len);
            strArr[slot] = str;
            return str;
        }
        // Chars are compared only when lengths match, since strings of different length cannot be
        // equal.
        if (cached.length() == len) {
            int offset = 0;
            while (true) {
                if (offset < len) {
                    if (data[start + offset] != cached.charAt(offset)) {
                        strEquals = false;
                        break;
                    }
                    offset++;
                } else {
                    strEquals = true;
                    break;
                }
            }
        } else {
            strEquals = false;
        }
        if (strEquals) {
            return cached;
        }
        // On a collision the new string replaces the cached one, so each slot keeps its latest
        // value and the result always matches the input chars.
        String str2 = new String(data, start, len);
        ((String[]) this.target)[slot] = str2;
        return str2;
    }

    /**
     * Tests which 7-bit groups hold set bits, e.g. 300 exceeds 127 but not 16383, so it takes 2
     * bytes; every negative int has bit 31 set and takes 5, matching writeVarint32.
     */
    public static int computeVarint32Size(int i) {
        if ((i & (-128)) == 0) {
            return 1;
        }
        if ((i & (-16384)) == 0) {
            return 2;
        }
        if (((-2097152) & i) == 0) {
            return 3;
        }
        return (i & (-268435456)) == 0 ? 4 : 5;
    }

    /**
     * Same scheme over 64 bits, one more byte per 7 bits, reaching 10 bytes for any negative long.
     */
    public static int computeVarint64Size(long j8) {
        if ((j8 & (-128)) == 0) {
            return 1;
        }
        if ((j8 & (-16384)) == 0) {
            return 2;
        }
        if (((-2097152) & j8) == 0) {
            return 3;
        }
        if (((-268435456) & j8) == 0) {
            return 4;
        }
        if (((-34359738368L) & j8) == 0) {
            return 5;
        }
        if (((-4398046511104L) & j8) == 0) {
            return 6;
        }
        if (((-562949953421312L) & j8) == 0) {
            return 7;
        }
        if (((-72057594037927936L) & j8) == 0) {
            return 8;
        }
        return (Long.MIN_VALUE & j8) == 0 ? 9 : 10;
    }

    public final ObjectValue newReader() {
        return new ObjectValue((Map) this.target);
    }

    /**
     * Returns the value previously stored under the key, or null if there was none.
     */
    public final ElementValue putEntry(String key, ElementValue elementValue) {
        NullChecks.requireParameter(key, "key");
        return (ElementValue) ((Map) this.target).put(key, elementValue);
    }

    // Writes the value as a base-128 varint, low bits first
    public final void writeVarint32(int i) {
        while (true) {
            if ((i & (-128)) == 0) {
                ((ByteSink) this.target).writeByte(i);
                return;
            } else {
                ((ByteSink) this.target).writeByte((i & 127) | 128);
                i >>>= 7;
            }
        }
    }

    /**
     * Same encoding for longs; the int cast keeps the low 7 bits each byte needs, and a negative
     * long takes 10 bytes.
     */
    public final void writeVarint64(long j8) {
        while (true) {
            if ((j8 & (-128)) == 0) {
                ((ByteSink) this.target).writeByte((int) j8);
                return;
            } else {
                ((ByteSink) this.target).writeByte(((int) j8 & 127) | 128);
                j8 >>>= 7;
            }
        }
    }
}
