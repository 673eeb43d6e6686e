// Stand-in for DivKit's linear container (DivKit ships inside Yandex Mobile Ads, which no registry
// serves): a divider of height dividerHeight, with a bottom margin dividerMarginBottom, between its
// children.
package com.yandex.div.internal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

public class LinearContainerLayout extends LinearLayout {
    public int dividerHeight;
    public int dividerMarginBottom;
    private final Paint paint = new Paint();

    public LinearContainerLayout(Context context) {
        super(context);
        paint.setColor(Color.LTGRAY);
    }

    /** Whether a divider goes before the child at this position: between children, not before the first. */
    public boolean hasDividerBeforeChildAt(int position) {
        return position > 0;
    }

    /** Draws a divider whose top is at top. */
    public void drawHorizontalDivider(Canvas canvas, int top) {
        canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + dividerHeight, paint);
    }
}
