/*
 * Wraps a drawable but reports the fixed intrinsic width and height given at construction, and
 * leaves drawing to the wrapped drawable.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public final class SizedDrawable extends DrawableWrapper {
  public final int width;
  public final int height;

  public SizedDrawable(Drawable drawable, int width, int height) {
    super(drawable);
    this.width = width;
    this.height = height;
  }

  @Override public int getIntrinsicHeight() {
    return height;
  }

  @Override public int getIntrinsicWidth() {
    return width;
  }
}
