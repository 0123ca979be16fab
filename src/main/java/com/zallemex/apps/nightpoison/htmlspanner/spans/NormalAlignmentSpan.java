package com.zallemex.apps.nightpoison.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/**
 * Changes text alignment. Implemented as a paragraph style.
 */
public class NormalAlignmentSpan implements AlignmentSpan {

	/**
	 * ALIGN_NORMAL follows the paragraph direction: left for left-to-right text, right for
	 * right-to-left.
	 */
	@Override
	public Layout.Alignment getAlignment() {
		return Layout.Alignment.ALIGN_NORMAL;
	}
}
