/*
 * Connects an ArticleDetailAdapter.AudioViewHolder to its row view. inject finds the required view
 * with id audio_view in source and stores it in audioView as an AudioView. reset sets that field
 * back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.video.AudioView;

public class ArticleDetailAdapter$AudioViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailAdapter.AudioViewHolder target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.audio_view, "field 'audioView'");
    target.audioView = (AudioView) view;
  }

  public static void reset(ArticleDetailAdapter.AudioViewHolder target) {
    target.audioView = null;
  }
}
