/*
 * Binds the section header holder's single text field to its view by id, failing if the id is
 * absent; reset clears it again.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class CommentAdapter$SectionViewHoloder$$ViewInjector {

	public static void inject(
			final ButterKnife.Finder finder, 
			final CommentAdapter.SectionViewHoloder target,
			final Object source) {
		target.sectionname = (TextView) finder.findRequiredView(source, R.id.section_name, "field 'sectionname'");
	}

	public static void reset(CommentAdapter.SectionViewHoloder target) {
		target.sectionname = null;
	}
}
