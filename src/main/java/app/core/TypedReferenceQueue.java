package app.core;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * Provides typed {@code poll()}
 *
 */
public final class TypedReferenceQueue extends ReferenceQueue {
    /**
     * Removes a reference from the queue if available then returns it, or
     * just returns null if nothing to remove
     *
     * @return Removed reference, or null
     */
    public final WeakEntry pollReference() {
        // Every enqueued reference must be a WeakEntry, or this cast throws
        // ClassCastException.
        return (WeakEntry) super.poll();
    }

    /**
     * Inherited {@code poll()}
     *
     * @return Removed Reference, or null
     */
    @Override
    public final Reference poll() {
        // The inherited poll applies the same cast, so plain poll callers fail the same way.
        return (WeakEntry) super.poll();
    }
}
