/*
 * Binds PhotoViewActivity's pager, page counter and share button by id. It also wires the share,
 * download and back views to listeners that call shareClick, onSave and onBack. Every lookup is
 * required, so a missing id fails inject with a message naming the field or method.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.framework.widget.HackyViewPager;

public class PhotoViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhotoViewActivity target, Object source) {
    target.viewPager = (HackyViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.number = (TextView) finder.findRequiredView(source, R.id.number, "field 'number'");
    View view;
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'shareClick'");
    target.share = (ImageView) view;
    view.setOnClickListener(new ShareClickListener(target));
    view = finder.findRequiredView(source, R.id.download, "method 'onSave'");
    view.setOnClickListener(new SaveClickListener(target));
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new BackClickListener(target));
  }

  /**
   * Only the three stored fields are cleared; the download and back views were never kept in
   * fields.
   */
  public static void reset(PhotoViewActivity target) {
    target.viewPager = null;
    target.number = null;
    target.share = null;
  }
}
