/*
 * A Runnable whose run method does one of three jobs, chosen by the constructor that built it.
 * Mode 0 builds an ad unit's web views and video view and loads its content. Mode 1 drains an
 * EventQueue to an EventDispatcher in batches of one type, on a thread that its constructor
 * starts. That thread sleeps on payload's monitor in waitForQueue, and enqueue and setUrgent wake
 * it. Mode 2 repeats a connect call with growing backoff while a connectivity receiver is
 * registered, and changes the shared ConnectionState only under its lock.
 */
package app.adunit;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.VideoView;

import com.tapjoy.TJAdUnitActivity;

import androidx.appcompat.app.d_2;
import androidx.appcompat.app.h0_2;

import app.core.Border;
import app.core.Clock;
import app.core.ConnectContext;
import app.core.ConnectionState;
import app.core.Event;
import app.core.EventBatch;
import app.core.EventDispatcher;
import app.core.EventQueue;
import app.core.EventType;
import app.core.Latches;
import app.core.NetworkMonitor;
import app.core.TapjoyConnector;

import app.log.AppLog;
import tapjoy.TapjoyHelper;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class AdUnitTask implements Runnable {
    /**
     * Mode 0 holds the UrlInfo, mode 1 the EventQueue (also the monitor that waits and notifies
     * use), and mode 2 the h0_2 registered as the connectivity receiver.
     */
    public final Object payload;
    public final int mode;
    /**
     * In mode 1, true lets the head event go out without the scheduled-time delay. In mode 2, it
     * is read as the result of a connect attempt.
     */
    public boolean urgent;
    /**
     * Mode 0 holds a VideoPlayerState and mode 1 an EventDispatcher, which keeps the drain loop
     * idle while null; in mode 2 it is cast to both ConnectContext and ConnectionState.
     */
    public Object target;
    public Object context;

    /**
     * Both branches clear urgent under the monitor before waiting, so urgent stays set only if
     * setUrgent(true) runs during the wait. With no positive delay, the thread blocks without
     * limit only when there is no dispatcher or the queue is blocked, and otherwise returns at
     * once.
     */
    public final void waitForQueue(long delay) throws InterruptedException {
        if (delay > 0L) {
            synchronized (payload) {
                urgent = false;
                payload.wait(delay);
            }
        } else {
            synchronized (payload) {
                urgent = false;
                if (((EventDispatcher) target) == null || ((EventQueue) context).isBlocked()) {
                    payload.wait();
                }
            }
        }
    }

    /**
     * The add runs under queue.lock. If it throws, recover() runs and the add is tried once more,
     * and a second failure is ignored. Any other exception returns before the drain thread is
     * woken.
     */
    public final void enqueue(Event event) {
        try {
            EventQueue queue = (EventQueue) context;
            synchronized (queue.lock) {
                try {
                    queue.events.add(event);
                } catch (Exception ex) {
                    queue.recover();
                    try {
                        queue.events.add(event);
                    } catch (Exception ex2) {
                    }
                }
            }
        } catch (Exception ex) {
            return;
        }
        // With a dispatcher, CUSTOM events wake the loop non-urgent, unless TypeUtils.forceUrgent
        // is set, so they may wait out the scheduled delay; every other type wakes it urgent. With
        // no dispatcher, the queue is only flushed.
        if (((EventDispatcher) target) != null) {
            if (!TypeUtils.forceUrgent && event.type == EventType.CUSTOM) {
                setUrgent(false);
                return;
            }
            setUrgent(true);
            return;
        }
        ((EventQueue) context).flush();
    }

    /**
     * notify wakes at most one thread waiting on payload, and that thread then rechecks its state.
     */
    public final void setUrgent(boolean not) {
        synchronized (payload) {
            urgent = not;
            payload.notify();
        }
    }

    @Override
    public final void run() {
        ErrorType errorType;
        // mode 0 comes from the VideoPlayerState constructor, 1 from the File one and 2 from the
        // ConnectContext one.
        switch (mode) {
            case 0: {
                VideoPlayerState adUnit = (VideoPlayerState) target;
                Context context = (Context) this.context;
                errorType = ErrorType.SDK_ERROR;
                boolean ready;
                construct:
                {
                    Looper myLooper = Looper.myLooper();
                    Looper mainLooper = Looper.getMainLooper();
                    // Views are built only on the main thread, only once per unit and only with a
                    // context. Otherwise ready just shows whether an earlier run built them, so a
                    // first run off the main thread loads nothing.
                    if (!(myLooper != mainLooper || adUnit.constructed || context == null)) {
                        AppLog.log("TJAdUnit", "Constructing ad unit", 3);
                        adUnit.constructed = true;
                        try {
                            adUnit.backgroundWebView = new AdWebView(context);
                            adUnit.backgroundWebView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><title>Tapjoy Background Webview</title></head></html>", "text/html", "utf-8", null);
                            adUnit.webView = new AdWebView(context);
                            adUnit.webView.setWebViewClient(adUnit.webViewClient);
                            adUnit.webView.setWebChromeClient(adUnit.webChromeClient);
                        } catch (Exception x) {
                            AppLog.log("TJAdUnit", x.getMessage(), 5);
                            // a failed web view setup skips loading this time; the next load
                            // tries the construction again
                            adUnit.constructed = false;
                            ready = false;
                            break construct;
                        }
                        adUnit.videoView = new VideoView(context);
                        adUnit.videoView.setOnCompletionListener(adUnit);
                        adUnit.videoView.setOnErrorListener(adUnit);
                        adUnit.videoView.setOnPreparedListener(adUnit);
                        // 4 is View.INVISIBLE, so the video view exists but stays hidden.
                        adUnit.videoView.setVisibility(4);
                        adUnit.viewAdapter = new AdUnitViewAdapter(adUnit, 0);
                        adUnit.jsBridge = new AdUnitJsBridge(adUnit.viewAdapter);
                        if (context instanceof TJAdUnitActivity) {
                            adUnit.activity = (TJAdUnitActivity) context;
                        }
                    }
                    ready = adUnit.constructed;
                }
                if (ready) {
                    AppLog.log("TJAdUnit", "Loading ad unit content", 4);
                    adUnit.loading = true;
                    UrlInfo info = (UrlInfo) this.payload;
                    try {
                        // A non-empty url wins: it is posted with no body when post is set, and
                        // fetched otherwise. Without a url, both host and data are needed. If
                        // either is missing, or anything throws, an SDK_ERROR is reported and
                        // loading is cleared.
                        if (!TextUtils.isEmpty(info.url)) {
                            if (info.post) {
                                adUnit.webView.postUrl(info.url, null);
                            } else {
                                adUnit.webView.loadUrl(info.url);
                            }
                        } else if (info.host == null || info.data == null) {
                            AppLog.reportError("TJAdUnit", new TapjoyHelper(4, errorType, "Error loading ad unit content"));
                            adUnit.loading = false;
                        } else {
                            adUnit.webView.loadDataWithBaseURL(info.host, info.data, "text/html", "utf-8", null);
                        }
                    } catch (Exception ex3) {
                        AppLog.reportError("TJAdUnit", new TapjoyHelper(4, errorType, "Error loading ad unit content"));
                        adUnit.loading = false;
                    }
                    if (!adUnit.loading) {
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
                // retryTimeout is the wait in ms before the next send attempt, and 0 means try
                // now. It is reset to 0 after each flush and wait.
                long retryTimeout = 0;
                try {
                    while (true) {
                        // A send is tried only with a dispatcher, a non-empty queue and no pending
                        // wait. Any other case falls through to the flush and wait below.
                        if (!(((EventDispatcher) target) == null || ((EventQueue) context).size() <= 0 || retryTimeout > 0)) {
                            try {
                                Event event;
                                int index;
                                // keep at most 10000 queued events
                                if (((EventQueue) context).size() > 10000) {
                                    EventQueue eventQueue = ((EventQueue) context);
                                    eventQueue.discard(eventQueue.size() - 10000);
                                }
                                EventQueue eventQueue3 = (EventQueue) context;
                                // If reading the head throws, recover() runs and event stays null,
                                // so this pass ends in the wait.
                                synchronized (eventQueue3.lock) {
                                    try {
                                        event = (Event) eventQueue3.events.get(0);
                                    } catch (Exception ex6) {
                                        eventQueue3.recover();
                                        event = null;
                                    }
                                }
                                if (event != null) {
                                    // A send may first block up to 3 s for the session latch, when
                                    // the session has no reference yet, and up to 3 s for the
                                    // clock latch.
                                    if (!(event.session == null || event.session.reference != null || Latches.sessionReady.await(3, TimeUnit.SECONDS))) {
                                    }
                                    if (!(Clock.synced || Latches.clockReady.await(3, TimeUnit.SECONDS))) {
                                    }
                                    // non-urgent batches wait until a minute after the event's scheduled time
                                    if (!urgent && !(event.type == EventType.APP || ((EventQueue) context).size() >= 100 || event.scheduledTime > Long.valueOf(System.currentTimeMillis()))) {
                                        // For example, a non-urgent CUSTOM event scheduled 20000
                                        // ms ago with 5 queued gives a 40000 ms wait. One
                                        // scheduled 90000 ms ago gives 0 and is sent now. APP
                                        // events, 100 or more queued, or a future time also give
                                        // 0.
                                        retryTimeout = Math.min(Math.max((event.scheduledTime + 60000) - System.currentTimeMillis(), 0), 60000);
                                    } else {
                                        retryTimeout = 0;
                                    }
                                    if (retryTimeout <= 0) {
                                        boolean added;
                                        // The head sets the batch type when the batch has none.
                                        // Indexes 1 to 99 then join until one is null or of
                                        // another type, so at most 100 go out. Types APP, APP,
                                        // CUSTOM give a batch of two.
                                        EventBatch batch = new EventBatch();
                                        if (batch.type == null) {
                                            batch.type = event.type;
                                            batch.body.events.add(event);
                                        } else if (event.type == batch.type) {
                                            batch.body.events.add(event);
                                        }
                                        index = 1;
                                        while (index < 100 && index < ((EventQueue) context).size()) {
                                            event = ((EventQueue) context).get(index);
                                            if (event == null) {
                                                break;
                                            }
                                            if (batch.type == null) {
                                                batch.type = event.type;
                                                batch.body.events.add(event);
                                                added = true;
                                            } else if (event.type != batch.type) {
                                                added = false;
                                            } else {
                                                batch.body.events.add(event);
                                                added = true;
                                            }
                                            if (!added) {
                                                break;
                                            }
                                            index++;
                                        }
                                        // On success, as many events as the batch holds are
                                        // discarded and the next pass starts at once. If this
                                        // throws, the events stay and the loop waits 300000 ms,
                                        // unless setUrgent wakes it earlier.
                                        try {
                                            batch.body.events.items.size();
                                            ((EventDispatcher) target).dispatch(batch);
                                            ((EventQueue) context).discard(batch.body.events.items.size());
                                            int size = batch.body.events.items.size();
                                        } catch (Exception ex7) {
                                            retryTimeout = 300000;
                                        }
                                        continue;
                                    } else {
                                        continue;
                                    }
                                }
                            } catch (Exception ex8) {
                                // Any other exception, including an interrupted latch wait, ends
                                // the thread.
                                return;
                            }
                        }
                        ((EventQueue) context).flush();
                        waitForQueue(retryTimeout);
                        retryTimeout = 0;
                    }
                } catch (Exception ex9) {
                    return;
                }
            case 2: {
                ((ConnectionState) target).setState(3);
                // If a newer request is pending, it replaces request under the lock. The same step
                // runs before every attempt, so a request set during backoff is used next time.
                ConnectionState owner = (ConnectionState) target;
                owner.lock.lock();
                d_2 request;
                try {
                    d_2 pending = owner.pendingRequest;
                    if (pending != null) {
                        owner.request = pending;
                        owner.pendingRequest = null;
                    }
                    request = owner.request;
                } finally {
                    owner.lock.unlock();
                }
                // request must be non-null here. Its c field is the Context used both to register
                // and to unregister the receiver.
                context = (Context) request.c;
                ((Context) context).registerReceiver((h0_2) payload, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                try {
                    while (true) {
                        // Each attempt gets a fresh latch, handed with this task to a Border
                        // observing NetworkMonitor.observable. The thread blocks on the latch
                        // after connect returns true, and an interrupt there is ignored.
                        CountDownLatch latch = new CountDownLatch(1);
                        NetworkMonitor.observable.addObserver(new Border(this, latch));
                        ConnectionState current = (ConnectionState) target;
                        current.lock.lock();
                        d_2 nextRequest;
                        try {
                            d_2 pending = current.pendingRequest;
                            if (pending != null) {
                                current.request = pending;
                                current.pendingRequest = null;
                            }
                            nextRequest = current.request;
                        } finally {
                            current.lock.unlock();
                        }
                        // A false result from connect reports failure and ends the loop without
                        // backoff.
                        if (!TapjoyConnector.connect(((ConnectContext) target).owner, (Context) nextRequest.c, (String) nextRequest.d, (Hashtable) nextRequest.e, null)) {
                            ((ConnectionState) target).dispatchCallbacks(false);
                            break;
                        }
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                        }
                        // urgent set when the latch opens counts as success: the state becomes 5
                        // and the callbacks get true.
                        if (urgent) {
                            ((ConnectionState) target).setState(5);
                            ((ConnectionState) target).dispatchCallbacks(true);
                            break;
                        }
                        ((ConnectionState) target).dispatchCallbacks(false);
                        // The current timeout, at least 1000 ms, is waited, and four times it is
                        // stored, capped at 3600000. From 1000 the waits run 1000, 4000, 16000,
                        // 64000, 256000, 1024000, then 3600000, because 4096000 is capped.
                        long timeout = Math.max(((ConnectionState) target).timeoutMillis, 1000);
                        ((ConnectionState) target).timeoutMillis = Math.min(timeout << 2, 3600000);
                        ConnectionState connectionState = (ConnectionState) target;
                        ReentrantLock lock = connectionState.lock;
                        // Condition.await needs this lock and releases it while waiting. The state
                        // is 4 during the wait, and finally restores 3 even after an interrupt.
                        lock.lock();
                        try {
                            connectionState.setState(4);
                            // a signal before the backoff ends resets it
                            if (connectionState.stateChanged.await(timeout, TimeUnit.MILLISECONDS)) {
                                connectionState.timeoutMillis = 1000;
                            }
                        } catch (InterruptedException ex2) {
                        } finally {
                            connectionState.setState(3);
                            lock.unlock();
                        }
                    }
                } catch (Throwable th2) {
                    ((Context) context).unregisterReceiver((h0_2) payload);
                    // Whether the run ends normally or by a rethrown throwable, the receiver is
                    // unregistered. listener is cleared only if it still points at this task, and
                    // a state of 3 falls back to 1.
                    ConnectionState connectionState2 = (ConnectionState) target;
                    AdUnitTask connectTask = (AdUnitTask) connectionState2.listener;
                    if (connectTask == this) {
                        connectionState2.listener = null;
                    }
                    if (connectionState2.state == 3) {
                        ((ConnectionState) target).setState(1);
                    }
                    throw th2;
                }
                ((Context) context).unregisterReceiver((h0_2) payload);
                ConnectionState connectionState3 = (ConnectionState) target;
                AdUnitTask connectTask2 = (AdUnitTask) connectionState3.listener;
                if (connectTask2 == this) {
                    connectionState3.listener = null;
                }
                if (connectionState3.state == 3) {
                    ((ConnectionState) target).setState(1);
                }
                return;
            }
            default:
        }
    }

    /**
     * payload is the receiver that run registers for connectivity changes.
     */
    public AdUnitTask(ConnectContext owner) {
        mode = 2;
        payload = new h0_2(this, 4);
        target = owner;
    }

    public AdUnitTask(VideoPlayerState owner, Context context, UrlInfo info, boolean retry) {
        mode = 0;
        payload = info;
        target = owner;
        this.context = context;
        urgent = retry;
    }

    /**
     * payload and context share one spool-backed queue. The drain thread starts here and, while
     * target is null, waits on the queue until it is notified.
     */
    public AdUnitTask(File spool) {
        mode = 1;
        EventQueue queue = new EventQueue(spool);
        payload = queue;
        context = queue;
        int size = ((EventQueue) context).size();
        new Thread(this, "5Rocks").start();
    }
}
