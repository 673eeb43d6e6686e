/*
 * Forces each line this span fully covers to a fixed pixel height and adds padding above the line
 * where the span starts. chooseHeight stores the font metrics seen on the first line at or after
 * the span start and restores them on later lines, so scaling starts from those stored values and
 * not from metrics an earlier call already changed. A processed line containing a newline clears
 * the stored flag, so the next line captures metrics afresh.
 */
package app.spans;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import kotlin.text.StringsKt;

public final class LineHeightFitSpan implements LineHeightSpan {
    
    public final int topPadding;
    
    public final int lineHeight;
    
    /**
     * Set when metrics are captured; cleared by a line containing a newline.
     */
    public boolean metricsSaved;
    
    public int savedAscent;
    
    public int savedDescent;
    
    public int savedTop;
    
    public LineHeightFitSpan(int topPadding, int lineHeight) {
        super();
        this.topPadding = topPadding;
        this.lineHeight = lineHeight;
        savedAscent = -1;
        savedDescent = -1;
        savedTop = -1;
    }
    
    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int top, int bottom, Paint.FontMetricsInt fm) {
        Spanned spanned = null;

        Intrinsics.checkNotNullParameter(fm, "fm");
        
        if (text instanceof Spanned) {
            spanned = (Spanned) text;
        }
        // Only a Spanned text can report where this span lies, so plain text leaves fm unchanged.
        if (spanned == null) {
            return;
        } else {
            int spanStart = spanned.getSpanStart(this);
            int spanEnd = spanned.getSpanEnd(this);
            
            // Reuse the metrics saved on the first line of the span, or save them now
            if (metricsSaved) {
                fm.ascent = savedAscent;
                fm.descent = savedDescent;
                fm.top = savedTop;
            } else if (start >= spanStart) {
                metricsSaved = true;
                savedAscent = fm.ascent;
                savedDescent = fm.descent;
                savedTop = fm.top;
            }
            
            // Scale ascent and descent so the line is exactly lineHeight tall
            if (start >= spanStart && end <= spanEnd && this.lineHeight > 0) {
                
                int descentAscent = (fm.descent - fm.ascent);
                
                if (descentAscent >= 0) {
                    
                    float proportion = lineHeight * 1.0f / descentAscent;
                    int descent = MathKt.roundToInt(fm.descent * proportion);
                    // Ascent takes the remainder so descent minus ascent equals lineHeight despite
                    // rounding; e.g. lineHeight 60, ascent -40, descent 10 gives proportion 1.2,
                    // descent 12, ascent -48.
                    int ascent = lineHeight - descent;

                    fm.descent = descent;
                    fm.ascent = -ascent;
                }
            }
            
            // Extra space above the line where the span starts
            if (start <= spanStart && spanStart <= end && this.topPadding > 0) {
                // Applied after scaling, so the padding adds to lineHeight instead of being scaled
                // away.
                fm.ascent -= this.topPadding;
                fm.top -= this.topPadding;
            }
            
            if (StringsKt.contains(text.subSequence(start, end)
                       .toString(), "\n", false)) {
                metricsSaved = false;
            }
        }
    }
}
