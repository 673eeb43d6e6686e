/*
 * Drawable that paints the text held by a TextPainter built from a TextConfig. draw copies the
 * current bounds into a reused RectF and places the text about their center using the painter's
 * centering offsets plus the config's offsets. Nothing is drawn when the painter holds no text.
 * Intrinsic size is derived from the same offsets.
 */
package app.textdraw;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import runtime.RuntimeHelpers;

import style.TextConfig;

public final class SpanTextDrawable extends Drawable {
    
    public final TextConfig config;
    
    public final TextPainter painter;
    
    /**
     * Reused on every draw rather than allocated each frame.
     */
    public final RectF bounds;
    
    public SpanTextDrawable(TextConfig config) {
        super();
        this.config = config;
        painter = new TextPainter(config);
        bounds = new RectF();
    }
    
    @Override
    public final void draw(Canvas canvas) {
        RuntimeHelpers.checkParameterNotNull(canvas, "canvas");

        RectF bounds = this.bounds;
        bounds.set(getBounds());

        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        
        // Draw the text centered in the bounds, shifted by the configured offsets
        String text = painter.text;
        if (text != null) {
            float x = centerX - painter.centeringOffsetX;
            TextConfig config = painter.config;
            // Baseline y is the center plus centeringOffsetY and offsetY; e.g. center x 100,
            // centeringOffsetX 30, offsetX 5 gives x 75.
            canvas.drawText(text, x + config.offsetX, centerY + painter.centeringOffsetY + config.offsetY, painter.paint);
        }
    }
    
    @Override
    public final void setAlpha(int i) {}
    
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {}
    
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    
    @Override
    public final int getIntrinsicHeight() {
        TextConfig config = this.config;
        // Adding the absolute vertical offset keeps shifted text inside either way.
        return (int) ((config.height) + Math.abs(config.offsetY));
    }
    
    @Override
    public final int getIntrinsicWidth() {
        // draw centers the text by shifting it left by half its width.
        return (int) (2 * this.painter.centeringOffsetX + Math.abs(this.config.offsetX));
    }
}
