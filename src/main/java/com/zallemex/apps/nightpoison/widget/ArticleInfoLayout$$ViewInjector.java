/*
 * Binds the six @InjectView fields of ArticleInfoLayout to views found by id in the source, and
 * nulls them again in reset. ButterKnife.inject reaches this class for ArticleInfoLayout, so the
 * field names and ids here must stay matched with those annotations.
 */
package com.zallemex.apps.nightpoison.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class ArticleInfoLayout$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final ArticleInfoLayout target, Object source)
	{
		// findRequiredView fails with an error naming the field when the id is absent from the
		// inflated layout.
		target.replyNumView = (TextView) finder.findRequiredView(source, R.id.replynum, "field 'replyNumView'");
		target.readNumView = (TextView) finder.findRequiredView(source, R.id.readnum, "field 'readNumView'");
		target.dividerView = finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
		target.dividerView2 = finder.findRequiredView(source, R.id.divider2, "field 'dividerView2'");
		target.catNameView = (TextView) finder.findRequiredView(source, R.id.cat_name, "field 'catNameView'");
		target.specialView = (ImageView) finder.findRequiredView(source, R.id.special, "field 'specialView'");
	}

	public static void reset(ArticleInfoLayout target)
	{
		target.replyNumView = null;
		target.readNumView = null;
		target.dividerView = null;
		target.dividerView2 = null;
		target.catNameView = null;
		target.specialView = null;
	}
}
