/*
 * Connects an ad unit's WebView to JavaScript in both directions. The constructor registers a
 * JsBridgeInterface under the name AndroidJavascriptInterface and enables the bridge. Outgoing
 * calls (callJS, callJSCallback, sendCallback and the send helpers built on them) pack their
 * arguments into a JSONArray for the interface's invoke, and do nothing when no interface exists.
 * Incoming messages enter through dispatchMethod, which uses reflection to find a public method of
 * this class taking (JSONObject, String). While bridgeEnabled is false those messages wait in
 * messageQueue, and setBridgeEnabled(true) replays them in arrival order.
 */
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

    /**
     * Without a WebView the error is logged and jsInterface stays null, so outgoing calls and
     * dispatches become no-ops; bridgeEnabled also stays false, so incoming messages are only
     * queued.
     */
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

    /**
     * Arguments become a positional JSONArray for the named JS function; failures inside the try
     * are printed rather than thrown.
     */
    public final void callJS(String methodName, Object... args) {
        ArrayList arrayList = new ArrayList(Arrays.asList(args));
        JsBridgeInterface jsBridgeInterface = this.jsInterface;
        if (jsBridgeInterface != null) {
            try {
                jsBridgeInterface.invoke(new JSONArray(arrayList), methodName, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends an empty method name plus the callback ID in place of a function name; a null or empty
     * ID is logged at level 3 and nothing is sent.
     */
    public final void callJSCallback(String callbackId, Object... args) {
        if (TextUtils.isEmpty(callbackId)) {
            SdkLog.log("TJAdUnitJSBridge", "invokeJSCallback -- no callbackID provided", 3);
            return;
        }
        ArrayList arrayList = new ArrayList(Arrays.asList(args));
        JsBridgeInterface jsBridgeInterface = this.jsInterface;
        if (jsBridgeInterface != null) {
            try {
                jsBridgeInterface.invoke(new JSONArray(arrayList), "", callbackId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Invokes the public bridge method named by the message, or queues it while the bridge is disabled
    public final void dispatchMethod(String methodName, JSONObject message) {
        // Any failure below is printed and answered with false on the callback: a missing data
        // object, no public method with that name and a (JSONObject, String) signature, or an
        // exception thrown by the method. For example, name foo with {"callbackId":"7","data":{}}
        // and no foo method replies [false] to callback 7, while a message without callbackId gets
        // no reply.
        if (this.bridgeEnabled) {
            String callbackId = null;
            try {
                callbackId = message.optString("callbackId", null);
                JSONObject data = message.getJSONObject("data");
                Method method = AdUnitJsBridge.class.getMethod(methodName, JSONObject.class, String.class);
                SdkLog.log("TJAdUnitJSBridge", "Dispatching method: " + method + " with data=" + data + "; callbackID=" + callbackId, 3);
                // The method was found, but with no interface it is neither invoked nor answered.
                if (this.jsInterface == null) {
                    return;
                }
                method.invoke(this, data, callbackId);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                callJSCallback(callbackId, Boolean.FALSE);
                return;
            }
        }
        SdkLog.log("TJAdUnitJSBridge", "Bridge currently disabled. Adding " + methodName + " to message queue", 3);
        this.messageQueue.add(new Pair(methodName, message));
    }

    /**
     * Drains the interface's pending scripts one time, posting each to the UI thread via
     * ScriptRunnable; afterwards flushed stays true so later calls skip, and scripts polled while
     * the WebView is null are discarded.
     */
    public final void flushPendingJs() {
        JsBridgeInterface jsBridgeInterface = this.jsInterface;
        if (jsBridgeInterface == null) {
            return;
        }
        if (!jsBridgeInterface.flushed) {
            while (true) {
                String script = (String) jsBridgeInterface.pendingScripts.poll();
                if (script == null) {
                    break;
                }
                WebView webView = jsBridgeInterface.webView;
                if (webView != null) {
                    SdkUtil.runOnUiThread(new ScriptRunnable(webView, script));
                }
            }
            jsBridgeInterface.flushed = true;
        }
    }

    /**
     * The flag is set before JS hears the closeRequested event, whose payload is {forceClose:
     * value}.
     */
    public final void requestClose(Boolean forceClose) {
        this.closeRequested = true;
        HashMap hashMap = new HashMap();
        hashMap.put("forceClose", forceClose);
        sendCallback("closeRequested", hashMap);
    }

    /**
     * The map becomes one JSON object inside a one-element array, e.g. {width:720} is sent as
     * [{"width":720}]; errors are logged under the TJWebViewJSInterface tag and printed.
     */
    public final void sendCallback(String eventName, Map map) {
        JsBridgeInterface jsBridgeInterface = this.jsInterface;
        if (jsBridgeInterface != null) {
            try {
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(new JSONObject(map));
                jsBridgeInterface.invoke(jSONArray, eventName, null);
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

    /**
     * Example: (1080, 1920, "portrait") sends orientationChanged with {orientation:"portrait",
     * width:1080, height:1920}.
     */
    public final void sendOrientationChange(int width, int height, String orientation) {
        HashMap params = MapBuilder.of("orientation", orientation);
        params.put("width", Integer.valueOf(width));
        params.put("height", Integer.valueOf(height));
        sendCallback("orientationChanged", params);
    }

    public final void sendVideoReady(int duration, int width, int height) {
        HashMap params = MapBuilder.of("videoEventName", "videoReady");
        params.put("videoDuration", Integer.valueOf(duration));
        params.put("videoWidth", Integer.valueOf(width));
        params.put("videoHeight", Integer.valueOf(height));
        sendCallback("videoEvent", params);
    }

    public final void sendVisible() {
        try {
            callJS("onVisibilityStateChange", "visible");
        } catch (Exception e) {
            SdkLog.logErrorMessage("TJAdUnitJSBridge", "Exception: " + e.toString());
        }
    }

    /**
     * Because the flag is set first, each replayed message is invoked rather than re-queued; the
     * queue drains in FIFO order until poll returns null. Disabling only clears the flag.
     */
    public final void setBridgeEnabled(boolean enabled) {
        this.bridgeEnabled = enabled;
        if (enabled) {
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
