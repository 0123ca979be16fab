/*
 * Binds a SharePopWindow to its inflated layout. inject stores the share pane and gives each of
 * seven buttons a listener that holds the window, and reset clears only the pane. The GIF and
 * picture window binders call this inject first, so every layout they use must contain all eight
 * IDs, or findRequiredView throws.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class SharePopWindow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SharePopWindow target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_pane, "field 'sharePane'");
    target.sharePane = view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new SharePopCancelListener(target));
    view = finder.findRequiredView(source, R.id.share_fridens, "method 'onShareWxCircle'");
    view.setOnClickListener(
      new SharePopWxCircleListener(target));
    view = finder.findRequiredView(source, R.id.share_wx, "method 'onShareWx'");
    view.setOnClickListener(
      new SharePopWxListener(target));
    view = finder.findRequiredView(source, R.id.share_sina, "method 'onShareSina'");
    view.setOnClickListener(
      new SharePopSinaListener(target));
    view = finder.findRequiredView(source, R.id.share_qzone, "method 'onShareQZone'");
    view.setOnClickListener(
      new SharePopQZoneListener(target));
    view = finder.findRequiredView(source, R.id.share_qq, "method 'onShareQQ'");
    view.setOnClickListener(
      new SharePopQqListener(target));
    view = finder.findRequiredView(source, R.id.copy_url, "method 'onCopyUrl'");
    view.setOnClickListener(
      new SharePopCopyUrlListener(target));
  }

  /**
   * The listeners stay on their views; only the field reference is dropped.
   */
  public static void reset(SharePopWindow target) {
    target.sharePane = null;
  }
}
