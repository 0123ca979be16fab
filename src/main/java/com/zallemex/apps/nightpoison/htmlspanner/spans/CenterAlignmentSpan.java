package com.zallemex.apps.nightpoison.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/**
 * Changes text alignment. Implemented as a paragraph style.
 */
public class CenterAlignmentSpan implements AlignmentSpan {

	@Override
	public Layout.Alignment getAlignment() {
		// Centers every line of the covered paragraph, whatever the text direction.
		return Layout.Alignment.ALIGN_CENTER;
	}
}
