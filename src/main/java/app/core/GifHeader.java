package app.core;

import java.util.ArrayList;

public final class GifHeader {

	public int[] globalColorTable;
	public int status;
	public int frameCount;
	public final ArrayList frames;
	public int height;
	public int bgColor;
	public int globalColorTableSize;
	public int loopCount;
	public boolean hasGlobalColorTable;
	public int bgIndex;
	public GifFrame currentFrame;
	public int width;

	/**
	 * globalColorTable starts null, and status, frameCount and loopCount start at 0. The other
	 * fields keep Java defaults.
	 */
	public GifHeader() {
		super();
		this.globalColorTable	= null;
		this.status  = 0;
		this.frameCount    = 0;
		this.frames = new ArrayList();
		this.loopCount = 0;
	}
}
