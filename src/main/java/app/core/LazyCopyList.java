/*
 * Wraps a list and reads straight through to it until the first add, remove or set. That first
 * change points current at a new ArrayList copy, and all further work goes to the copy. The
 * wrapped list is never changed through these methods.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class LazyCopyList extends AbstractList implements RandomAccess, Serializable {

	public LazyCopyList(List original) {
		this.original = original;
		this.current = original;
	}

	public List current;
	public final List original;

	@Override
	public final void add( int index, Object obj ) {
		// current equals original by identity only until the first change, so this copy happens at
		// most once.
		if (this.current == this.original) {
			this.current = new ArrayList(this.original);
		}
		this.current.add( index, obj );
	}

	@Override
	public final Object get( int index ) {
		return this.current.get( index );
	}

	@Override
	public final Object remove( int index ) {
		if (this.current == this.original) {
			this.current = new ArrayList(this.original);
		}
		return this.current.remove( index );
	}

	@Override
	public final Object set( int index, Object obj ) {
		if (this.current == this.original) {
			this.current = new ArrayList(this.original);
		}
		return this.current.set( index, obj );
	}

	@Override
	public final int size() {
		return this.current.size();
	}
}
