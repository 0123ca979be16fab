/*
 * Connects a LeadViewHolder to its row view. inject finds the required txt_lead view and stores it
 * in tvLead as a TextView. reset sets that field back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class ArticleDetailAdapter$LeadViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailAdapter.LeadViewHolder target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if txt_lead is missing from source.
    view = finder.findRequiredView(source, R.id.txt_lead, "field 'tvLead'");
    target.tvLead = (TextView) view;
  }

  public static void reset(ArticleDetailAdapter.LeadViewHolder target) {
    target.tvLead = null;
  }
}
