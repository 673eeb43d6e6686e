/*
 * Iterator with two modes picked by kind. Kind 0 walks an IndexedQueue by position through get.
 * Any other kind walks a jsoup Attributes, skipping internal keys and building an Attribute from
 * each key and value. Removal on the queue works only right after the first next, discarding the
 * head and resetting index to 0. On attributes, removal deletes the entry just returned and steps
 * index back.
 */
package app.core;

import java.util.Iterator;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;

public final class ElementIterator implements Iterator {

	public final int kind;
	public int index;
	public final Iterable source;

	public ElementIterator(Iterable source, int kind) {
		this.kind = kind;
		this.source = source;
		this.index = 0;
	}

	@Override
	public final boolean hasNext() {
		switch (this.kind) {
		default:
			Attributes  attributes = (Attributes)this.source;
			// internal keys are skipped
			while (true) {
				int index = this.index;
				// The loop advances index past each internal key until it reaches a public key or
				// the end.
				if (index < attributes.size && Attributes.isInternalKey( attributes.keys[index] ) ) {
					this.index++;
				}
				else {
					return this.index < attributes.size;
				}
			}
		case 0:
			return this.index < ((IndexedQueue) this.source).size();
		}
	}

	@Override
	public final Object next() {
		Object object;
		Iterable item = this.source;
		switch (this.kind) {
		default:
			Attributes attributes = (Attributes)item;
			object = new Attribute( attributes.keys[this.index], (String) attributes.vals[this.index], attributes );
			++this.index;
			break;
		case 0:
			IndexedQueue queue = (IndexedQueue)item;
			object = queue.get( this.index++ );
			break;
		}
		return object;
	}

	@Override
	public final void remove() {
		Iterable strategy = this.source;
		switch (this.kind) {
		default:
			Attributes attributes = (Attributes) strategy;
			attributes.remove( --this.index );
			break;
		case 0:
			int n = this.index;
			IndexedQueue queue = (IndexedQueue)strategy;
			// index 1 means exactly one element has been returned, which is the queue's head.
			switch (n) {
			case 1:
				queue.discard(1);
				this.index = 0;
				break;
			default:
				throw new UnsupportedOperationException( "For the first element only" );
			}
			break;
		}
	}
}
