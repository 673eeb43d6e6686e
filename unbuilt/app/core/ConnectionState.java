/*
 * Connect state shared under one ReentrantLock: an int state starting at 1, a queue of waiting
 * callbacks, the current and pending requests, and a timeout starting at 1000 ms with a condition
 * for waking a waiter. dispatchCallbacks drains the queue under the lock. It then calls onReady on
 * each callback on success, or onError otherwise.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import androidx.appcompat.app.d_2;

import app.adunit.AdUnitCallback;
import app.adunit.AdUnitTask;

public abstract class ConnectionState {

	public volatile int state;
	public final ReentrantLock lock;
	public final Condition stateChanged;
	public d_2 connectRequest;
	public long timeoutMillis;

	public final LinkedList callbacks;

	public AdUnitTask payload;
	public d_2 pendingRequest;

	public ConnectionState() {
		super();
		this.lock = new ReentrantLock();
		this.stateChanged = this.lock.newCondition();
		this.state = 1;
		this.callbacks = new LinkedList();
		this.timeoutMillis = 1000L;
	}

	public final void setState( int value ) {
		ReentrantLock lock = this.lock;
		lock.lock();
		try {
			this.state = value;
		}
		finally {
			lock.unlock();
		}
	}

	public final void dispatchCallbacks( boolean succeeded ) {
		ReentrantLock lock = this.lock;
		lock.lock();
		LinkedList callbacks = this.callbacks;
		ArrayList pending;
		try {
			if (callbacks.size() == 0) {
				return;
			}
			// Copying and clearing while locked means the callbacks run without the lock held.
			// Each queued callback is called once.
			pending = new ArrayList(callbacks);
			callbacks.clear();
		}
		finally {
			lock.unlock();
		}
		for (AdUnitCallback callback : (ArrayList<AdUnitCallback>)pending) {
			if (succeeded) {
				callback.onReady();
			}
			else {
				callback.onError();
			}
		}
	}
}
