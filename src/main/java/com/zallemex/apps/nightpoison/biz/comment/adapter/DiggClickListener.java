/*
 * Forwards clicks on a comment row's digg layout to the onDigg method of the holder it was created
 * for.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class DiggClickListener implements OnClickListener {
	final CommentAdapter.CommentViewHolder holder;
	DiggClickListener(CommentAdapter.CommentViewHolder holder) {
		this.holder = holder;
	}
	@Override 
	public void onClick(View view) {
		holder.onDigg();
	}
}
