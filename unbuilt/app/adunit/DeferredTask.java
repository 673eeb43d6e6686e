/*
 * Runnable with two jobs, chosen by kind. Kind 0 shows or hides an AdActivity's progress bar
 * according to flag, and kind 1 clears a CounterOwner's counters. The reset holds the lock on
 * owner.counters, so no other block synchronized on that object sees a half-cleared pair.
 */
package app.adunit;

import android.view.View;

import java.util.Iterator;
import java.util.Map;

import counters.Counter;
import counters.CounterListener;
import counters.CounterOwner;
import counters.CounterPair;

/**
 * Either shows or hides an activity's progress bar,
 * or resets the counters of a counter owner.
 */
public final class DeferredTask implements Runnable {
	/**
	 * 0 for the progress-bar task and 1 for the counter reset; the type of target follows from it.
	 */
	public final int kind;

	public final Object target;

	public boolean flag;

	public DeferredTask(AdActivity activity, boolean conditionTrue) {
		this.kind = 0;
		this.target = activity;
		this.flag = conditionTrue;
	}

	public DeferredTask(CounterOwner client) {
		this.kind = 1;
		j9.c0_2.K(client, "this$0");
		this.target = client;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				boolean isShown = this.flag;
				AdActivity activity = (AdActivity) this.target;
				View view = activity.progressBar;
				// INVISIBLE rather than GONE keeps the spinner's space in the layout.
				view.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
				return;
		}

		// Resets the pair if any counter is still counting, then zeroes every counter.
		CounterOwner owner = (CounterOwner) this.target;

		synchronized (owner.counters) {
			CounterPair pair = owner.counters;

			boolean isStillRunning;

			// Example: if pending.count is 0 but one keyed counter is at 3, isStillRunning becomes
			// true, so reset() runs before the zeroing.
			if (pair.pending.count > 0) {
				isStillRunning = true;

			} else {
				isStillRunning = false;

				Iterator iterator = ((q.g_2) pair.byKey.entrySet()).iterator();
				while (iterator.hasNext()) {

					if (((Counter) ((Map.Entry) iterator.next()).getValue()).count > 0) {
						isStillRunning = true;
						break;
					}
				}
			}

			if (isStillRunning) {
				pair.reset();

				((CounterListener) owner.listener).getClass();
			}

			// total, pending, and every keyed counter
			pair.total.duration = 0L;
			pair.total.count = 0;
			pair.pending.duration = 0L;
			pair.pending.count = 0;
			for (Map.Entry entry : (Iterable<Map.Entry>) (q.g_2) pair.byKey.entrySet()) {
				Counter record = (Counter) entry.getValue();
				record.duration = 0L;
				record.count = 0;
			}
		}

		// Reached only for kind 1; kind 0 returns above with flag unchanged.
		this.flag = false;
	}
}
