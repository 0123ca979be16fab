/*
 * Connects a HeaderViewHolder to its row view. inject looks up two required views, header as a
 * TextView and image as an ImageView, and assigns them in that order. A missing first view throws
 * before the second lookup happens. reset sets both fields to null.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class ArticleDetailAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(ArticleDetailAdapter.HeaderViewHolder target) {
    target.header = null;
    target.imageView = null;
  }
}
