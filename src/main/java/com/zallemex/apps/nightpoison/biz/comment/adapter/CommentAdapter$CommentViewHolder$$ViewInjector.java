/*
 * Fills each view field of a comment row holder by looking up its id in source through the finder.
 * findRequiredView fails when an id is absent, and the field name is passed so the failure can
 * name it. The digg layout and the source layout also get click listeners that call the holder's
 * onDigg and onSrc. reset undoes what inject sets.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;

public class CommentAdapter$CommentViewHolder$$ViewInjector {
	
	public static void inject(
			final ButterKnife.Finder finder, 
			final CommentAdapter.CommentViewHolder target, 
			Object source) {
		// Holds the two views that are both stored on the holder and given a click listener.
		View view;
		target.avatar = (JuziDraweeView) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
		target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
		target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
		target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.pubTime = (TextView) finder.findRequiredView(source, R.id.publish_time, "field 'pubTime'");
		target.diggnum = (TextView) finder.findRequiredView(source, R.id.diggnum, "field 'diggnum'");
		target.diggFlag = (ImageView) finder.findRequiredView(source, R.id.digg_flag, "field 'diggFlag'");
		view = finder.findRequiredView(source, R.id.digg_layout, "field 'diggLayout' and method 'onDigg'");
		target.diggLayout = view;
		// Clicks on the digg layout reach onDigg through DiggClickListener.
		view.setOnClickListener(new DiggClickListener(target));
		target.replyContent = (TextView) finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
		target.floorview = (LinearLayout) finder.findRequiredView(source, R.id.floor_view, "field 'floorview'");
		view = finder.findRequiredView(source, R.id.src_ll, "field 'srcLayout' and method 'onSrc'");
		target.srcLayout = view;
		// Clicks on the source row reach onSrc through SrcClickListener.
		view.setOnClickListener(new SrcClickListener(target));
		target.src = (TextView) finder.findRequiredView(source, R.id.src, "field 'src'");
		target.receiveDigg = (ImageView) finder.findRequiredView(source, R.id.receive_digg, "field 'receiveDigg'");
	}
	
	/**
	 * Nulls every field that inject sets, so the holder stops referencing the row's views.
	 */
	public static void reset(CommentAdapter.CommentViewHolder target) {
		target.avatar = null;
		target.name = null;
		target.content = null;
		target.title = null;
		target.pubTime = null;
		target.diggnum = null;
		target.diggFlag = null;
		target.diggLayout = null;
		target.replyContent = null;
		target.floorview = null;
		target.srcLayout = null;
		target.src = null;
		target.receiveDigg = null;
	}

}
