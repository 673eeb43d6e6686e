package app.adunit;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import adhost.AdapterBase;
import collections.MapBuilder;
import tapjoy.TapjoyHelper;
import logging.SdkLog;
import webview.ScriptRunnable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUnitJsBridge {

    public final AdapterBase adapter;

    public JsBridgeInterface jsInterface;

    public boolean active = true;
    public boolean bridgeEnabled = false;

    public boolean closeRequested = false;

    // Messages received while the bridge is disabled, replayed once it is enabled
    public final ConcurrentLinkedQueue messageQueue = new ConcurrentLinkedQueue();

    public AdUnitJsBridge(AdUnit adUnit) {
        if (TextUtils.isEmpty("Tapjoy")) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty("13.1.2")) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        this.adapter = adUnit;
        SdkLog.log("TJAdUnitJSBridge", "creating AdUnit/JS Bridge", 4);
        WebView webView = adUnit.getWebView();
        if (webView == null) {
            SdkLog.logError("TJAdUnitJSBridge", new TapjoyHelper(4, ErrorType.SDK_ERROR, "Cannot create AdUnitJSBridge -- webview is NULL"));
            return;
        }
        this.jsInterface = new JsBridgeInterface(webView, this);
        webView.addJavascriptInterface(this.jsInterface, "AndroidJavascriptInterface");
        setBridgeEnabled(true);
    }

    public final void callJS(String str, Object... objArr) {
        ArrayList arrayList = new ArrayList(Arrays.asList(objArr));
        JsBridgeInterface jsBridgeInterface = this.jsInterface;
        if (jsBridgeInterface != null) {
            try {
                jsBridgeInterface.invoke(new JSONArray(arrayList), str, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void callJSCallback(String str, Object... objArr) {
        if (TextUtils.isEmpty(str)) {
            SdkLog.log("TJAdUnitJSBridge", "invokeJSCallback -- no callbackID provided", 3);
            return;
        }
        ArrayList arrayList = new ArrayList(Arrays.asList(objArr));
        JsBridgeInterface jsBridgeInterface = this.jsInterface;
        if (jsBridgeInterface != null) {
            try {
                jsBridgeInterface.invoke(new JSONArray(arrayList), "", str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Invokes the public bridge method named by the message, or queues it while the bridge is disabled
    public final void dispatchMethod(String str, JSONObject jSONObject) {
        if (this.bridgeEnabled) {
            String str2 = null;
            try {
                str2 = jSONObject.optString("callbackId", null);
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                Method method = AdUnitJsBridge.class.getMethod(str, JSONObject.class, String.class);
                SdkLog.log("TJAdUnitJSBridge", "Dispatching method: " + method + " with data=" + jSONObject2 + "; callbackID=" + str2, 3);
                if (this.jsInterface == null) {
                    return;
                }
                method.invoke(this, jSONObject2, str2);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                callJSCallback(str2, Boolean.FALSE);
                return;
            }
        }
        SdkLog.log("TJAdUnitJSBridge", "Bridge currently disabled. Adding " + str + " to message queue", 3);
        this.messageQueue.add(new Pair(str, jSONObject));
    }

    public final void flushPendingJs() {
        JsBridgeInterface jsBridgeInterface = this.jsInterface;
        if (jsBridgeInterface == null) {
            return;
        }
        if (!jsBridgeInterface.flushed) {
            while (true) {
                String str = (String) jsBridgeInterface.pendingScripts.poll();
                if (str == null) {
                    break;
                }
                WebView webView = jsBridgeInterface.webView;
                if (webView != null) {
                    SdkUtil.runOnUiThread(new ScriptRunnable(webView, str));
                }
            }
            jsBridgeInterface.flushed = true;
        }
    }

    public final void requestClose(Boolean bool) {
        this.closeRequested = true;
        HashMap hashMap = new HashMap();
        hashMap.put("forceClose", bool);
        sendCallback("closeRequested", hashMap);
    }

    public final void sendCallback(String str, Map map) {
        JsBridgeInterface jsBridgeInterface = this.jsInterface;
        if (jsBridgeInterface != null) {
            try {
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(new JSONObject(map));
                jsBridgeInterface.invoke(jSONArray, str, null);
            } catch (Exception e) {
                SdkLog.logErrorMessage("TJWebViewJSInterface", "Exception in callback to JS: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    public final void sendHidden() {
        try {
            callJS("onVisibilityStateChange", "hidden");
        } catch (Exception e) {
            SdkLog.logErrorMessage("TJAdUnitJSBridge", "Exception: " + e.toString());
        }
    }

    public final void sendOrientationChange(int i, int i3, String str) {
        HashMap u2 = MapBuilder.of("orientation", str);
        u2.put("width", Integer.valueOf(i));
        u2.put("height", Integer.valueOf(i3));
        sendCallback("orientationChanged", u2);
    }

    public final void sendVideoReady(int i, int i3, int i4) {
        HashMap u2 = MapBuilder.of("videoEventName", "videoReady");
        u2.put("videoDuration", Integer.valueOf(i));
        u2.put("videoWidth", Integer.valueOf(i3));
        u2.put("videoHeight", Integer.valueOf(i4));
        sendCallback("videoEvent", u2);
    }

    public final void sendVisible() {
        try {
            callJS("onVisibilityStateChange", "visible");
        } catch (Exception e) {
            SdkLog.logErrorMessage("TJAdUnitJSBridge", "Exception: " + e.toString());
        }
    }

    public final void setBridgeEnabled(boolean z) {
        this.bridgeEnabled = z;
        if (z) {
            while (true) {
                Pair pair = (Pair) this.messageQueue.poll();
                if (pair != null) {
                    dispatchMethod((String) pair.first, (JSONObject) pair.second);
                } else {
                    return;
                }
            }
        }
    }
}
