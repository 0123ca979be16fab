/*
 * Connects a ContentViewHolder to its row view. inject finds the required content view and stores
 * it in the content field as a TextView. reset sets that field back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class ArticleDetailAdapter$ContentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailAdapter.ContentViewHolder target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if R.id.content is missing from source.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
  }

  public static void reset(ArticleDetailAdapter.ContentViewHolder target) {
    target.content = null;
  }
}
