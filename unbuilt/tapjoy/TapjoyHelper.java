/*
 * Packs many small, unrelated behaviours into one class, with the int type choosing which one an
 * instance provides and the two untyped slots primary and secondary holding whatever that
 * behaviour needs. The static part keeps ad settings and base beacon parameters from
 * applySettings, which sendBeacon reads. Instance parts cover several jobs: restoring a log level
 * or clearing stored daily values, launching an ad unit activity, lazily building a value, moving
 * view focus, and collecting element text while a jsoup tree is walked. Other parts track pending
 * App Set id requests, run a task when a wait ends, and attach fragment lifecycle callbacks. Each
 * method casts primary and secondary to the types its own constructor stored, so it must only be
 * called on an instance built for that behaviour.
 */
package tapjoy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.p_2;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tapjoy.TJAdUnitActivity;
import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback;

import config.ConfigHolder;

import app.adunit.AdUnitRequest;
import app.adunit.AdapterHub;
import app.adunit.BeaconTask;
import app.adunit.ErrorType;
import app.adunit.UrlInfo;

import app.core.PersistedString;

import action.ActionHolder;

import listener.ListenerHolder;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import appset.AppSetIdCallback;
import appset.AppSetIdProvider;
import appset.AppSetScope;

import functions.Function0;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import waiting.WaitFinishedListener;

import logging.AppLog;

import state.WaitState;

import lifecycle.ActivityLifecycleListener;
import lifecycle.LifecycleEvents;

public final class TapjoyHelper implements OnCompleteListener, AppSetIdProvider, WaitFinishedListener,
        ActivityLifecycleListener, NodeVisitor {
    /**
     * Replaced by each init call with a type 2 instance, which restores the saved log level as it
     * is built.
     */
    public static TapjoyHelper instance;
    /**
     * Beacon settings from applySettings; sendBeacon sends a beacon only when this map has an
     * entry under that beacon's name.
     */
    public static Map settingsMap;
    public static String baseUrl;
    public static boolean initialized;
    /**
     * Parameters copied into every beacon; extra parameters passed to sendBeacon are merged over
     * them.
     */
    public static Map baseParams;
    // Selects which of the bundled behaviours this instance provides.
    public int type;
    /**
     * Meaning depends on type, for example shared preferences, a view, a string builder, a factory
     * or a lock object.
     */
    public Object primary;
    public Object secondary;

    public TapjoyHelper(int type) {
        this.type = type;
        // Type 10 leaves both slots null; type 17 gets the lock and pending list that
        // requestAppSetId and onComplete share.
        if (type != 10) {
            if (type != 17) {
                // Any other type gets a fresh random id in primary, which launchAdUnit and
                // sendBeacon use as the beacon id.
                this.primary = UUID.randomUUID().toString();
                this.secondary = new p_2(4);
                return;
            }
            // Lock object and the list of pending App Set id listeners.
            this.primary = new Object();
            this.secondary = new ArrayList<>();
        }
    }

    public static void applySettings(HashMap params, Map settings) {
        // A settings map without a url entry yields an empty base url rather than null.
        baseUrl = (String)settings.get("url");
        if (baseUrl == null) {
            baseUrl = "";
        }
        initialized = true;
        baseParams = params;
        settingsMap = settings;
    }

    public static void init(Context context) {
        AppLog.log("TapjoyAppSettings", "initializing app settings", 3);
        instance = new TapjoyHelper(context, 2);
    }

    public final void restoreState() {
        switch (this.type) {
            case 2:
                // The saved level is kept in secondary as well as applied, and an empty or missing
                // value leaves the current level untouched.
                this.secondary = ((SharedPreferences) this.primary).getString("tapjoyLogLevel", null);
                if (!TextUtils.isEmpty((CharSequence) this.secondary)) {
                    AppLog.log("TapjoyAppSettings", "restoreLoggingLevel from sharedPref -- loggingLevel=" + ((String) this.secondary), 3);
                    AppLog.setLevel((String) this.secondary, true);
                }
                return;
            default:
                // Clear the stored values once the stored date is no longer today.
                String storedDate = ((PersistedString) this.primary).get();
                // A null stored date means nothing is stored yet, so nothing is cleared; any other
                // value that differs from today's date in the default locale clears both the date
                // and the stored action ids.
                if (storedDate != null
                        && !new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()).equals(storedDate)) {
                    ((PersistedString) this.primary).set(null);
                    ((PersistedString) this.secondary).set(null);
                }
                return;
        }
    }

    public final void launchAdUnit(Activity activity, String packageNameOrUrl, String activityName) {
        // With no activity name the first argument is treated as a full url; otherwise it is split
        // into host and path fields.
        if (activityName == null) {
            ((AdUnitRequest) this.secondary).info.url=packageNameOrUrl;
        } else {
            ((AdUnitRequest) this.secondary).info.host = packageNameOrUrl;
            ((AdUnitRequest) this.secondary).info.path = activityName;
        }

        ((AdUnitRequest) this.secondary).info.enabled=true;
        ((AdUnitRequest) this.secondary).info.beaconId=(String) this.primary;

        UrlInfo info = ((AdUnitRequest) this.secondary).info;
        ((WeakHashMap) AdapterHub.getInstance().placements).put(info.placementName, info);
        Intent intent = new Intent(((AdUnitRequest) this.secondary).context, TJAdUnitActivity.class);
        intent.putExtra("placement_name", ((AdUnitRequest) this.secondary).info.placementName);
        // The new-task flag lets the start work even when the request's context is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public final void sendBeacon(String beaconName, HashMap extraParams) {
        if (settingsMap == null || settingsMap.get(beaconName) == null) {
            return;
        }
        // Copies the base parameters so per-call values never change the shared map; extra
        // parameters are merged last, so a key such as sdk_beacon_id in extraParams overrides the
        // instance id.
        HashMap params = new HashMap(baseParams);
        params.put("sdk_beacon_id", (String) this.primary);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        new BeaconTask(1,this,beaconName, params).start();
    }

    // Lazily creates the value from the factory held in primary.
    public final Object getValue() {
        // The factory runs only while secondary is still null; after a non-null result later calls
        // return the cached value.
        if (this.secondary == null) {
            this.secondary = ((Function0) this.primary).invoke();
        }
        Object value = this.secondary;
        // A null here means the factory returned null or the cache was cleared concurrently, and
        // both cases are reported as a concurrent change.
        if (value == null) {
            throw new ConcurrentModificationException("Set to null by another thread");
        }
        return value;
    }

    public final void requestFocusIfVisible() {
        // A non-null secondary acts as the switch for this behaviour, and nothing happens unless
        // the view's window has focus.
        if (this.secondary != null && ((View) this.primary).hasWindowFocus()) {
            View ownerView = (View) this.primary;
            ownerView.setFocusable(true);
            ownerView.setFocusableInTouchMode(true);
            if (ownerView.isShown()) {
                ownerView.requestFocus();
            } else if (ownerView.hasFocus()) {
                View rootView = ownerView.getRootView();
                if (rootView != null) {
                    rootView.requestFocus(View.FOCUS_UP);
                }
            }
        }
    }

    @Override
    public final void head(Node node, int depth) {
        if (node instanceof TextNode) {
            Element.appendNormalisedText((StringBuilder) this.primary, (TextNode) node);
        } else if (node instanceof Element) {
            Element element = (Element) node;
            // Adds one separator space before a block or br element, but only after some text and
            // only if the text does not already end in whitespace. For two paragraphs holding a
            // and b, head of the second paragraph turns a into a followed by a space, then the
            // text b gives the result a b.
            if (((StringBuilder) this.primary).length() > 0
                    && (element.isBlock() || element.tag.normalName().equals("br"))
                    && !TextNode.lastCharIsWhitespace((StringBuilder) this.primary)) {
                ((StringBuilder) this.primary).append(' ');
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // primary is the type 17 provider that created this listener, and its lock object guards
        // the pending list.
        TapjoyHelper provider = (TapjoyHelper) this.primary;
        synchronized (provider.primary) {
            ((List) provider.secondary).remove(this);
        }

        if (task.isSuccessful()) {
            AppSetIdCallback callback = (AppSetIdCallback) this.secondary;
            String id = ((AppSetIdInfo) task.getResult()).getId();
            int scope = ((AppSetIdInfo) task.getResult()).getScope();

            // Scope 1 maps to APP, 2 to DEVELOPER and any other value to UNKNOWN.
            callback.onSuccess(id, scope != 1 ? scope != 2 ? AppSetScope.UNKNOWN : AppSetScope.DEVELOPER : AppSetScope.APP);
        } else {
            AppSetIdCallback callback = (AppSetIdCallback) this.secondary;
            Exception error = task.getException();

            callback.onError(error);
        }
    }

    @Override
    public final void onWaitFinished() {
        ((WaitState) this.secondary).finished = true;
        ((Runnable) this.primary).run();
    }

    @Override
    public final void subscribe(Activity activity) {
        if (activity instanceof FragmentActivity) {
            if (this.secondary == null) {
                // The callback is created once per helper and reused for every activity it
                // subscribes to.
                this.secondary = new FragmentLifecycleCallback((LifecycleEvents) this.primary, activity);
            }
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Unregister first so the callback is never registered twice.
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                    (FragmentManager.FragmentLifecycleCallbacks) this.secondary);
            // The true argument also registers the callback for nested child fragments.
            supportFragmentManager.registerFragmentLifecycleCallbacks(
                    (FragmentManager.FragmentLifecycleCallbacks) this.secondary, true);
        }
    }

    @Override
    public final void tail(Node node, int depth) {
        // After a block element that is followed directly by text, a space keeps that text from
        // joining the block's last word.
        if (node instanceof Element && ((Element) node).isBlock() && node.nextSibling() instanceof TextNode
                && !TextNode.lastCharIsWhitespace((StringBuilder) this.primary)) {
            ((StringBuilder) this.primary).append(' ');
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 4:
                // Type 4 reads primary as an error type and secondary as its message and formats
                // them as Type=...;Message=....
                return "Type=" + ((ErrorType) this.primary).toString() + ";Message=" + (String) this.secondary;
            default:
                return super.toString();
        }
    }

    @Override
    public final void unsubscribe(Activity activity) {
        // Does nothing when subscribe never created a callback.
        if (activity instanceof FragmentActivity && this.secondary != null) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks((FragmentManager.FragmentLifecycleCallbacks) this.secondary);
        }
    }

    /**
     * requestAppSetId uses this constructor with type 16, passing itself as primary and the
     * caller's callback as secondary.
     */
    public TapjoyHelper(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TapjoyHelper(Context context, int type) {
        this.type = type;
        // Type 3 records the display metrics and the current configuration; type 7 opens the daily
        // action store; init uses type 2 to read the saved log level.
        if (type != 3) {
            if (type != 7) {
                this.primary = context.getSharedPreferences("tjcPrefrences", 0);
                restoreState();
                return;
            }
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("fiverocks", 0);
            this.primary = new PersistedString(sharedPreferences, "noMoreToday.date");
            this.secondary = new PersistedString(sharedPreferences, "noMoreToday.actionIds");
            restoreState();
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        this.secondary = metrics;
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        this.primary = context.getResources().getConfiguration();
    }

    @Override
    public final void requestAppSetId(Context context, AppSetIdCallback callback) {
        AppSetIdClient client = AppSet.getClient(context);
        Task appSetIdInfo = client.getAppSetIdInfo();
        // Each request gets its own listener, added to the shared list under the lock before it is
        // attached to the task, so onComplete always finds it in the list.
        TapjoyHelper listener = new TapjoyHelper(16, this, callback);
        // Keep the listener referenced until the task completes.
        synchronized (this.primary) {
            ((List) this.secondary).add(listener);
        }
        appSetIdInfo.addOnCompleteListener(listener);
    }

    public TapjoyHelper(View ownerView) {
        this.type = 12;
        this.primary = ownerView;
    }

    public TapjoyHelper(ConfigHolder config) {
        this.type = 0;
        this.secondary = config;
    }

    public TapjoyHelper(ActionHolder action) {
        this.type = 13;
        this.primary = action;
    }

    public TapjoyHelper(ListenerHolder listener) {
        this.type = 1;
        this.primary = new Handler(Looper.getMainLooper());
        // The listener is held weakly, so this helper does not by itself keep the listener alive.
        this.secondary = new WeakReference<>(listener);
    }

    public TapjoyHelper(Integer value) {
        // Uses 1 as the fallback value.
        this(value, Integer.valueOf(1));
    }

    public TapjoyHelper(Integer value, Number fallbackValue) {
        this.type = 14;
        this.primary = value;
        this.secondary = fallbackValue;
    }

    /**
     * Same as the other three-argument constructor but takes secondary first, so the order of the
     * two objects is swapped.
     */
    public TapjoyHelper(Object secondary, Object primary, int type) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TapjoyHelper(LifecycleEvents events) {
        this.type = 19;
        this.primary = events;
    }
}
