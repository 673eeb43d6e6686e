/*
 * Starts the SDK connection and coordinates repeated connect requests through the shared connect
 * state. The static connect checks the context and key and applies the logging and
 * session-tracking flags. It then installs a provider on the Session singleton and calls
 * ConnectCore.connect with a listener. On any early failure it calls onFailure once and returns
 * false. requestConnect holds the state lock, queues a proxy around the caller's callback, and
 * branches on the state.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.concurrent.locks.ReentrantLock;

import androidx.appcompat.app.d_2;
import androidx.work.p_2;

import diagnostics.ErrorInfo;
import logging.AppLog;
import app.adunit.AdUnitCallback;
import app.adunit.AppHolder;
import app.adunit.BridgeException;
import sdk.ConnectCore;
import app.adunit.ConnectException;
import app.adunit.ErrorType;
import app.adunit.Globals;

public final class TapjoyConnector extends AppHolder {

	public final ConnectContext connectState;

	public TapjoyConnector() {
		super();
		this.connectState = new ConnectContext(this);
	}

	public static boolean connect(TapjoyConnector connector, Context context, String appID, Hashtable flags, ConnectCallback callback) {
		// Locking on the connector stops two connects on the same instance from running at once.
		synchronized (connector) {
			boolean disableAutomaticSessionTracking = false;
			if (flags != null) {
				Object enableLogging = flags.get( "TJC_OPTION_ENABLE_LOGGING" );
				if (enableLogging != null) {
					String enable = enableLogging.toString();
					// Only the exact lowercase text "true" turns logging on; any other value turns
					// it off. The tracking flag below ignores case instead.
					boolean enableBool = "true".equals( enable );
					AppLog.setLoggingEnabled( enableBool );
				}
			}
			ConnectCore.mode = "event";
			// A null context or an empty key fails before any session state is touched.
			if (context == null) {
				ErrorInfo error = new ErrorInfo(4, ErrorType.INTEGRATION_ERROR, "The application context is NULL");
				AppLog.error( "TapjoyAPI", error );
				if (callback != null) {
					callback.onFailure();
				}
				return false;
			}
			if (TextUtils.isEmpty(appID)) {
				String message = "The SDK key is NULL. A valid SDK key is required to connect successfully to Tapjoy";
				ErrorInfo error = new ErrorInfo(4, ErrorType.INTEGRATION_ERROR, message);
				AppLog.error( "TapjoyAPI", error );
				if (callback != null) {
					callback.onFailure();
				}
				return false;
			}
			Config config = Globals.lock;
			Session session = Session.instance;
			if (!session.started) {
				session.started = true;
			}

			p_2 provider = new p_2(19);
			if ((Object) provider instanceof ProviderWrapper) {
				throw new IllegalArgumentException();
			}
			session.provider = new ProviderWrapper(provider);
			try {
				ErrorInfo.init( context );
				ConnectCore.connect( context, appID, flags, new ConnectListener( connector, context, callback ) );
			}
			catch (ConnectException e) {
				ErrorInfo error = new ErrorInfo(4, ErrorType.INTEGRATION_ERROR, e.getMessage());
				AppLog.error( "TapjoyAPI", error );
				if (callback != null) {
					callback.onFailure();
				}
				return false;
			}
			catch (BridgeException e) {
				ErrorInfo error = new ErrorInfo(4, ErrorType.SDK_ERROR, e.getMessage());
				AppLog.error( "TapjoyAPI", error );
				if (callback != null) {
					callback.onFailure();
				}
				return false;
			}
			if (flags != null) {
				Object option = flags.get( "TJC_OPTION_DISABLE_AUTOMATIC_SESSION_TRACKING" );
				// String.valueOf turns a missing option into the text "null", so only a value
				// reading "true" in any case disables tracking.
				disableAutomaticSessionTracking = String.valueOf( option ).equalsIgnoreCase( "true" );
			}
			if (!disableAutomaticSessionTracking) {
				SessionTracker.start( context );
			}
			else {
				AppLog.log( "TapjoyAPI", "Automatic session tracking is disabled.", 4 );
			}
			return true;
		}
	}

	@SuppressWarnings("unchecked")
	public final boolean requestConnect( Context context, String source, Hashtable info, AdUnitCallback callback ) {

	    ReentrantLock mLock;

	    boolean busy;

	    ConnectContext connectState = this.connectState;
	    // The lock is reentrant, so the nested lock in state 4 and the setState calls made while
	    // holding it do not block.
	    mLock = connectState.lock;
	    mLock.lock();
		busy = false;
		try {

	        if (callback != null) {
				ClassLoader loader = AdUnitCallback.class.getClassLoader();
				Class[] interfaces = new Class[]{AdUnitCallback.class};
				// Every call on the proxy goes to this handler, which also gets the current thread
				// and Looper.myLooper(); that looper is null on a thread without one.
				InvocationHandler handler = new ListenerProxyHandler(callback, Thread.currentThread(), Looper.myLooper());
	            connectState.callbacks.addLast( Proxy.newProxyInstance(loader, interfaces, handler) );
	        }

	        d_2 request = new d_2(context, source, info);

			// 1 starts a connect, 2 to 4 keep the latest request, 5 reports success at once
			switch (connectState.state) {
			case 0:
				throw null;
			case 1:
				connectState.connectRequest = request;
				Observable.instance.addObserver( new ConnectObserver(connectState) );
				Context context2 = (Context)request.c;
				String source2 = (String)request.d;
				Hashtable info2 = (Hashtable)request.e;
				ConnectCallback callback2 = new ConnectCallback(connectState);
				TapjoyConnector connector = connectState.owner;
				// On failure the queued callbacks are dropped without being called, the state
				// stays 1 and false is returned. connect has already called onFailure on
				// callback2.
				if (!TapjoyConnector.connect(connector, context2, source2, info2, callback2)) {
					connectState.callbacks.clear();
					return busy;
				}
				// From state 2 on, later requests are stored as pending instead of starting a
				// second connect.
				connectState.setState(2);
				break;
			case 2:
			case 3:
				connectState.pendingRequest = request;
				break;
			case 4:
				connectState.pendingRequest = request;
				ReentrantLock lock = connectState.lock;
				lock.lock();
				try {
					// A new request resets the timeout to 1000 ms and signals stateChanged to wake
					// a thread waiting on it.
					connectState.timeoutMillis = 1000L;
					connectState.stateChanged.signal();
				}
				finally {
					lock.unlock();
				}
				break;
			case 5:
				// The callback just queued is included, so it gets onReady before this method
				// returns.
				connectState.dispatchCallbacks(true);
				break;
			default:
				// Any unknown state is reset to 1 and false is returned, with the new callback
				// still queued.
				connectState.setState(1);
				return busy;
			}
		}
		finally {
			mLock.unlock();
		}
		// true means the request was accepted, not that the connection is ready.
		return true;
	}
}
