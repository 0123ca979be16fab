/*
 * Binds a VideoHolder's view fields to the views with matching ids in its item layout. It also
 * routes the image view's clicks to onClickImage through a HolderClickListener. reset clears every
 * bound field again. Each lookup is required, so a layout lacking any of these ids makes inject
 * fail, and the description string names the field and method involved.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.video.VideoView;
import com.zallemex.apps.nightpoison.widget.ArticleInfoLayout;
import com.zallemex.apps.nightpoison.widget.BigImageView;

public class VideoAdapterDelegate$VideoHolder$$ViewInjector {
  /**
   * The finder resolves each id against source. Every field is overwritten, so calling this again
   * rebinds the holder to the views under the new source.
   */
  public static void inject(ButterKnife.Finder finder, final VideoAdapterDelegate.VideoHolder target, Object source) {
    target.videoView = ((VideoView) finder.findRequiredView(source, R.id.video, "field 'videoView'"));
    View view;
    // The image view is held in a local because it is both stored in a field and given the click
    // listener that calls onClickImage.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView' and method 'onClickImage'");
    target.imageView = ((BigImageView) view);
    view.setOnClickListener(new HolderClickListener(target));
    target.progressBar = ((ProgressBar) finder.findRequiredView(source, R.id.progress, "field 'progressBar'"));
    target.titleView = ((TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'"));
    target.infoLayout = ((ArticleInfoLayout) finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'"));
    target.contentView = ((LinearLayout) finder.findRequiredView(source, R.id.content, "field 'contentView'"));
    target.videoBg = ((FrameLayout) finder.findRequiredView(source, R.id.video_bg, "field 'videoBg'"));
    target.seperate = ((ImageView) finder.findRequiredView(source, R.id.view_seperate, "field 'seperate'"));
    target.ivLabel = ((ImageView) finder.findRequiredView(source, R.id.feature_label, "field 'ivLabel'"));
    target.discription = ((FrameLayout) finder.findRequiredView(source, R.id.discription, "field 'discription'"));
  }

  /**
   * Nulls every bound field so the holder no longer references its views. The click listener
   * already set on the image view stays attached to that view.
   */
  public static void reset(VideoAdapterDelegate.VideoHolder target) {
    target.videoView = null;
    target.imageView = null;
    target.progressBar = null;
    target.titleView = null;
    target.infoLayout = null;
    target.contentView = null;
    target.videoBg = null;
    target.seperate = null;
    target.ivLabel = null;
    target.discription = null;
  }
}
