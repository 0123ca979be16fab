/*
 * Copies the six article-row views out of a holder's item view into its fields by id, and clears
 * those fields again. ArticleViewHolder's constructor reaches inject through ButterKnife.inject.
 * Every lookup is required, so a layout missing one of these ids makes inject fail with a message
 * naming the field.
 */
package com.zallemex.apps.nightpoison.biz.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.BigImageView;

public class ArticleListAdapter$ArticleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleListAdapter.ArticleViewHolder target, Object source) {
    target.draweeView = (BigImageView) finder.findRequiredView(source, R.id.drawee_view, "field 'draweeView'");
    target.featureLabel = (ImageView) finder.findRequiredView(source, R.id.feature_label, "field 'featureLabel'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.tvReadnum = (TextView) finder.findRequiredView(source, R.id.tv_readnum, "field 'tvReadnum'");
    target.tvPubtime = (TextView) finder.findRequiredView(source, R.id.tv_pubtime, "field 'tvPubtime'");
    target.ivHot = (ImageView) finder.findRequiredView(source, R.id.img_hot, "field 'ivHot'");
  }

  /**
   * Drops every view reference so a released holder no longer keeps its views reachable.
   */
  public static void reset(ArticleListAdapter.ArticleViewHolder target) {
    target.draweeView = null;
    target.featureLabel = null;
    target.title = null;
    target.tvReadnum = null;
    target.tvPubtime = null;
    target.ivHot = null;
  }
}
