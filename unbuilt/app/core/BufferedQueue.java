/*
 * Queue that keeps newly offered items in an in-memory tail and appends them to a BackingStore on
 * flush. Logical order is the store's items first, then the tail. head caches a leading run of
 * store items, so reads need not fetch them again. headLoaded means head holds every store item,
 * so reads can skip the store and flush also appends to head. size counts store plus tail items.
 * close flushes before closing the store.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.LinkedList;

public final class BufferedQueue extends IndexedQueue implements Closeable, Flushable {

	public boolean headLoaded;
	public final BackingStore store;
	public final LinkedList head;
	public final LinkedList tail;
	public int size;

	public BufferedQueue( BackingStore store ) {
		this.store = store;
		this.head = new LinkedList();
		this.tail = new LinkedList();
		// An empty store counts as fully cached, because there is nothing to load into head.
		this.headLoaded = (size = store.count) == 0;
	}

	@Override
	public final void discard( int n ) {
		if (n < 1 || n > size) {
			throw new IndexOutOfBoundsException();
		}
		LinkedList head = this.head;
		int headSize = head.size();
		BackingStore store = this.store;
		if (n <= headSize) {
			ListOps.dropFirst( n, head );
			store.discard( n );
		}
		else {
			head.clear();
			LinkedList tail = this.tail;
			// shift is how many tail items fall inside the discarded range. With size 10, a tail
			// of 3 and n 8, all 7 stored items go and shift is 1.
			int shift = n + tail.size() - size;
			if (shift >= 0) {
				store.clear();
				headLoaded = true;
				if (shift > 0) {
					ListOps.dropFirst( shift, tail );
				}
			}
			else {
				store.discard( n );
			}
		}
		size -= n;
	}

	@Override
	public final void close() throws IOException {
		Closeable store = this.store;
		try {
			flush();
		}
		finally {
			if (store instanceof Closeable) {
				( (Closeable) store).close();
			}
		}
	}

	@Override
	public final void finalize() throws Throwable {
		close();
		super.finalize();
	}

	@Override
	public final void flush() {
		LinkedList tail = this.tail;
		if (!tail.isEmpty()) {
			store.addAll( tail );
			if (headLoaded) {
				head.addAll( tail );
			}
			tail.clear();
		}
	}

	@Override
	public final Object get( int index ) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException();
		}
		LinkedList head = this.head;
		int headSize = head.size();
		if (index < headSize) {
			return head.get( index );
		}
		if (headLoaded) {
			return tail.get( index - headSize );
		}
		BackingStore store = this.store;
		int storeSize = store.count;
		if (index >= storeSize) {
			return tail.get( index - storeSize );
		}
		Object item = null;
		// Fetches store items from the end of head up to index and keeps them in head, so later
		// reads of that range stay in memory.
		for (int i = headSize; i <= index; ++i) {
			item = store.get( i );
			head.add( item );
		}
		// After the loop head holds index+1 items; if head plus tail now make up size, the whole
		// store is cached.
		if (index + 1 + tail.size() == size) {
			headLoaded = true;
		}
		return item;
	}

	@Override
	public final boolean offer( Object arg0 ) {
		tail.add( arg0 );
		++size;
		return true;
	}

	@Override
	public final Object peek() {
		if (size < 1) {
			return null;
		}
		LinkedList head = this.head;
		if (!head.isEmpty()) {
			return head.element();
		}
		LinkedList tail = this.tail;
		if (headLoaded) {
			return tail.element();
		}
		Object item = store.peek();
		head.add( item );
		if (size == head.size() + tail.size()) {
			headLoaded = true;
		}
		return item;
	}

	@Override
	public final Object poll() {
		Object item;
		if (size < 1) {
			item = null;
		}
		else {
			LinkedList head = this.head;
			if (!head.isEmpty()) {
				item = head.remove();
				// head mirrors the front of the store, so the store drops its first item too,
				// keeping the two aligned.
				store.discard(1);
			}
			else {
				LinkedList tail = this.tail;
				if (headLoaded) {
					item = tail.remove();
				}
				else {
					item = store.remove();
					// If only the tail remains after this removal, the store is now empty and
					// counts as fully cached.
					if (size == tail.size() + 1) {
						headLoaded = true;
					}
				}
			}
			--size;
		}
		return item;
	}

	@Override
	public final int size() {
		return size;
	}
}
