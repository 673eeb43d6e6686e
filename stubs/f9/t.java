// Stand-in for DivKit's linear container (DivKit ships inside Yandex Mobile Ads, which no registry
// serves): a divider of height m, with a bottom margin o, between its children.
package f9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

public class t extends LinearLayout {
    public int m;
    public int o;
    private final Paint paint = new Paint();

    public t(Context context) {
        super(context);
        paint.setColor(Color.LTGRAY);
    }

    /** Whether a divider goes before the child at this position: between children, not before the first. */
    public boolean o(int position) {
        return position > 0;
    }

    /** Draws a divider whose top is at top. */
    public void h(Canvas canvas, int top) {
        canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + m, paint);
    }
}
