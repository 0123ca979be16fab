/*
 * Forwards clicks on a comment row's source link to the onSrc method of the holder it was created
 * for.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class SrcClickListener implements OnClickListener {
	final CommentAdapter.CommentViewHolder holder;
	SrcClickListener(CommentAdapter.CommentViewHolder holder) {
		this.holder = holder;
	}
	@Override 
	public void onClick(View view) {
		holder.onSrc();
	}
}
