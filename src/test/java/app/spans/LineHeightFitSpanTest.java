package app.spans;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineHeightFitSpanTest {
    private static Paint.FontMetricsInt metrics(int ascent, int descent, int top) {
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        fm.ascent = ascent;
        fm.descent = descent;
        fm.top = top;
        return fm;
    }

    @Test
    public void linesInsideTheSpanGetExactlyLineHeightAndTheFirstGetsTopPadding() {
        LineHeightFitSpan span = new LineHeightFitSpan(5, 40);
        SpannableString text = new SpannableString("ab\ncd");
        text.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // first line: 32 px scaled to 40, then 5 px of padding above it
        Paint.FontMetricsInt first = metrics(-24, 8, -30);
        span.chooseHeight(text, 0, 3, 0, 0, first);
        assertEquals(10, first.descent);
        assertEquals(-35, first.ascent);
        assertEquals(-35, first.top);

        // the newline ended the paragraph: the next line saves its own metrics, without padding
        Paint.FontMetricsInt second = metrics(-48, 16, -50);
        span.chooseHeight(text, 3, 5, 0, 0, second);
        assertEquals(10, second.descent);
        assertEquals(-30, second.ascent);
        assertEquals(-50, second.top);

        // no newline: a later line of the paragraph starts again from the saved metrics
        Paint.FontMetricsInt third = metrics(-100, 100, -100);
        span.chooseHeight(text, 3, 5, 0, 0, third);
        assertEquals(10, third.descent);
        assertEquals(-30, third.ascent);
        assertEquals(-50, third.top);

        // plain text carries no span, and negative heights are not scaled
        Paint.FontMetricsInt plain = metrics(-24, 8, -30);
        new LineHeightFitSpan(5, 40).chooseHeight("ab", 0, 2, 0, 0, plain);
        assertEquals(-24, plain.ascent);
        assertEquals(8, plain.descent);
        LineHeightFitSpan flat = new LineHeightFitSpan(0, 40);
        SpannableString other = new SpannableString("ab");
        other.setSpan(flat, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Paint.FontMetricsInt negative = metrics(5, 0, 0);
        flat.chooseHeight(other, 0, 2, 0, 0, negative);
        assertEquals(5, negative.ascent);
        assertEquals(0, negative.descent);
    }
}
