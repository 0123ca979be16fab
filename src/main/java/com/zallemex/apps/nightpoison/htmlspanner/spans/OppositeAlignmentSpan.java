package com.zallemex.apps.nightpoison.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/**
 * Changes text alignment. Implemented as a paragraph style.
 */
public class OppositeAlignmentSpan implements AlignmentSpan {

	@Override
	public Layout.Alignment getAlignment() {
		// ALIGN_OPPOSITE is the trailing side: right for left-to-right text, left for
		// right-to-left.
		return Layout.Alignment.ALIGN_OPPOSITE;
	}
}
