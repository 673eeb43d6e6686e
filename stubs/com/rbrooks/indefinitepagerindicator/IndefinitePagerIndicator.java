// Stand-in for IndefinitePagerIndicator (a JitPack library no registry here serves): one dot per
// page of the pager it follows (viewPager), the selected page (selectedItemPosition) in the accent
// colour.
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndefinitePagerIndicator extends View implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public int selectedItemPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float start = getWidth() / 2f - (count - 1) * radius * 1.5f;
        for (int page = 0; page < count; page++) {
            paint.setColor(page == selectedItemPosition ? Color.rgb(0xFF, 0x40, 0x81) : Color.LTGRAY);
            canvas.drawCircle(start + page * radius * 3, getHeight() / 2f, radius, paint);
        }
    }

    /**
     * Scroll offsets are ignored here, so the dots change only on selection; the library moves its
     * dots along with the scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectedItemPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
