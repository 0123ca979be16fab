/*
 * Connects a VoiceViewHolder to its row view. inject finds the required voice_view view and stores
 * it in voiceView as a VoiceView. reset sets that field back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.video.VoiceView;

public class ArticleDetailAdapter$VoiceViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailAdapter.VoiceViewHolder target, Object source) {
    View view;
    // The cast on the next line fails with ClassCastException if the view under voice_view is not
    // a VoiceView.
    view = finder.findRequiredView(source, R.id.voice_view, "field 'voiceView'");
    target.voiceView = (VoiceView) view;
  }

  public static void reset(ArticleDetailAdapter.VoiceViewHolder target) {
    target.voiceView = null;
  }
}
