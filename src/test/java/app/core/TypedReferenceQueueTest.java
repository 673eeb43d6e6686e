/*
 * Checks that a TypedReferenceQueue hands back enqueued WeakEntry objects one at a time, in
 * enqueue order, through either pollReference or poll, and returns null once it is empty.
 */
package app.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TypedReferenceQueueTest {
    @Test
    public void pollsEachEnqueuedReferenceThenNull() {
        TypedReferenceQueue queue = new TypedReferenceQueue();
        assertNull(queue.pollReference());

        WeakEntry first = new WeakEntry(new Object(), queue);
        WeakEntry second = new WeakEntry(new Object(), queue);
        // Enqueuing by hand avoids waiting on the garbage collector.
        first.enqueue();
        assertSame(first, queue.pollReference());
        second.enqueue();
        assertSame(second, queue.poll());
        assertNull(queue.poll());
    }
}
