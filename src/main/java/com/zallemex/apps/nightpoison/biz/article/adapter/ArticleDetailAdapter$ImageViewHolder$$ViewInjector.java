/*
 * Connects an ImageViewHolder to its six row views and wires the drawee view's taps. inject finds
 * and casts each required view, then routes clicks to onClickImage and long presses to
 * onImageLongClick. reset sets the six view fields to null. The listeners stay attached to the
 * view.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;

public class ArticleDetailAdapter$ImageViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailAdapter.ImageViewHolder target, Object source) {
    View view;
    // A single lookup covers the field and both listener bindings, so the message lists all three.
    view = finder.findRequiredView(source, R.id.drawee_view, "field 'draweeView', method 'onClickImage', and method 'onImageLongClick'");
    target.draweeView = (JuziDraweeView) view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // one has been handled. This keeps a double tap from calling onClickImage twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickImage();
        }
      });
    // The return value of onImageLongClick is passed straight back to Android. When it is true,
    // the long press is consumed and no click follows it.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View p0) {
          return target.onImageLongClick();
        }
      });
    // The remaining lookups only assign fields. The holder reads their visibility later to decide
    // how a tap is handled.
    view = finder.findRequiredView(source, R.id.play, "field 'playView'");
    target.playView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.get_large_flag, "field 'getLargeFlag'");
    target.getLargeFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gif_flag, "field 'gifFlag'");
    target.gifFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.imageContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.text_describe, "field 'tvDescribe'");
    target.tvDescribe = (TextView) view;
  }

  public static void reset(ArticleDetailAdapter.ImageViewHolder target) {
    target.draweeView = null;
    target.playView = null;
    target.getLargeFlag = null;
    target.gifFlag = null;
    target.imageContainer = null;
    target.tvDescribe = null;
  }
}
