/*
 * Holds one Bitmap reference, which starts null until a caller sets it.
 */
package app.core;

import android.graphics.Bitmap;

public final class BitmapHolder {

	public Bitmap bitmap;

	public BitmapHolder() {
		this.bitmap = null;
	}
}
