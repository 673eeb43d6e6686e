/*
 * Adapts a Volley request's two listeners to one callback. A JSONObject on success and a
 * VolleyError on failure reach the same function, which must tell them apart by type.
 */
package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/** Hands a request's answer, or its error, to one callback. */
public final class ResponseForwarder implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final Function1<Object, ?> callback;

    public ResponseForwarder(Function1<Object, ?> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.invoke(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.invoke(error);
    }
}
