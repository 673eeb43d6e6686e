/*
 * Holds one process-wide LockObject, shared through the static field lock.
 */
package app.adunit;

import app.core.LockObject;

public abstract class Globals {
	public static final LockObject lock = new LockObject();
}
