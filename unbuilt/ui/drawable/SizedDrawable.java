package ui.drawable;

import android.graphics.drawable.Drawable;

import g.i_2;

/**
 * Reports a fixed intrinsic size from the constructor, whatever the wrapped drawable's own size
 * is.
 */
public final class SizedDrawable extends i_2 {
  public final int width;
  public final int height;

  public SizedDrawable(Drawable rotateDrawable, int width, int height) {
    super(rotateDrawable);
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
