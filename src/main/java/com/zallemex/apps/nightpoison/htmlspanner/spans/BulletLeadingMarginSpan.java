/*
 * Draws a list marker in a paragraph's leading margin: a bullet character when built without a
 * number, or the number followed by a period otherwise, with -1 marking the bullet form.
 */
package com.zallemex.apps.nightpoison.htmlspanner.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Draws a bullet or numbered list item.
 */
public class BulletLeadingMarginSpan implements LeadingMarginSpan {
	public static final int DEFAULT_GAP = 10;

	private static final int BULLET_RADIUS = 3;
	private static final int BULLET_OFFSET = 5;
	private final int number;

	public BulletLeadingMarginSpan() {
		number = -1;
	}

	public BulletLeadingMarginSpan(int number) {
		this.number = number;
	}

	@Override
	public int getLeadingMargin(boolean first) {
		// Numbered items reserve 20 px (twice DEFAULT_GAP) and bullets 16 px (3 * 2 + 10).
		return number != -1 ? DEFAULT_GAP * 2 : BULLET_RADIUS * 2 + DEFAULT_GAP;
	}

	@Override
	public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
	                              CharSequence text, int start, int end, boolean first, Layout layout) {
		// Only the line where this span starts gets the marker; the paint's style is forced to
		// FILL for the text and then restored.
		if (((Spanned) text).getSpanStart(this) == start) {
			Paint.Style style = paint.getStyle();
			paint.setStyle(Paint.Style.FILL);
			if (number != -1) {
				canvas.drawText(number + ".", x + dir, baseline, paint);
			} else {
				canvas.drawText("\u2022", x + dir, baseline, paint);
			}
			paint.setStyle(style);
		}
	}
}
