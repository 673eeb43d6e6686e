package app.core;

import java.util.ArrayList;

public final class ScanState {

	public int[] buffer;
	public int start;
	public int end;
	public final ArrayList pending;
	public int mark;
	public int limit;
	public int flags;
	public int version;
	public boolean complete;
	public int count;
	public ConnectHeader parent;
	public int depth;

	/**
	 * buffer starts null, and start, end and version start at 0. The other fields keep Java
	 * defaults.
	 */
	public ScanState() {
		super();
		this.buffer	= null;
		this.start  = 0;
		this.end    = 0;
		this.pending = new ArrayList();
		this.version = 0;
	}
}
