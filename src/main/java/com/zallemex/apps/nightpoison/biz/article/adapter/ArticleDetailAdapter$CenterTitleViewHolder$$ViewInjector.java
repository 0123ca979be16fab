/*
 * Connects a CenterTitleViewHolder to its row view. inject finds the required center_title view
 * and stores it in tvCenter as a TextView. reset sets that field back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class ArticleDetailAdapter$CenterTitleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailAdapter.CenterTitleViewHolder target, Object source) {
    View view;
    // The cast on the next line fails with ClassCastException if the view under center_title is
    // not a TextView.
    view = finder.findRequiredView(source, R.id.center_title, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
  }

  public static void reset(ArticleDetailAdapter.CenterTitleViewHolder target) {
    target.tvCenter = null;
  }
}
