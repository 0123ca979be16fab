package com.zallemex.apps.nightpoison.htmlspanner.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Forces the height of every line the span covers by moving the descent. The ascent stays where it
 * is.
 */
public class LineHeightSpanAdjuster implements LineHeightSpan {

    private final Float multiplier;
    private final Integer height;

    /**
     * Apply the same height to all the lines that this span applies to.
     *
     * @param multiplier the factor to apply the font height to
     */
    public LineHeightSpanAdjuster(Float multiplier) {
        this.multiplier = multiplier;
        this.height = null;
    }

    /**
     * Apply the same height to all the lines that this span applies to.
     *
     * @param height the height to apply in px
     */
    public LineHeightSpanAdjuster(Integer height) {
        this.height = height;
        this.multiplier = null;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fmi) {
        // For example, ascent -12 and descent 4 give 16. A multiplier of 1.5 gives 24, so the
        // descent becomes 12. If both fields are null, the height is unchanged.
        int originHeight = fmi.descent - fmi.ascent;

        int newHeight = Math.abs(originHeight);
        if (multiplier != null) {
            // The product is truncated to int.
            newHeight *= multiplier;
        } else if (height != null) {
            newHeight = height;
        }
        fmi.descent = fmi.ascent + newHeight;
    }
}
