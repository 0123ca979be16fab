/*
 * Binds a SharePicPopWindow on top of the base binding. The base inject sets the pane and
 * listeners on all seven buttons. Six of those buttons then get new listeners that target the
 * picture window, and these replace the earlier ones because a view holds a single click listener.
 * copy_url keeps the base listener, and reset only delegates to the base reset.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class SharePicPopWindow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SharePicPopWindow target, Object source) {
    SharePopWindow$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new SharePicCancelListener(target));
    view = finder.findRequiredView(source, R.id.share_fridens, "method 'onShareWxCircle'");
    view.setOnClickListener(
      new SharePicWxCircleListener(target));
    view = finder.findRequiredView(source, R.id.share_wx, "method 'onShareWx'");
    view.setOnClickListener(
      new SharePicWxListener(target));
    view = finder.findRequiredView(source, R.id.share_sina, "method 'onShareSina'");
    view.setOnClickListener(
      new SharePicSinaListener(target));
    view = finder.findRequiredView(source, R.id.share_qq, "method 'onShareQQ'");
    view.setOnClickListener(
      new SharePicQqListener(target));
    view = finder.findRequiredView(source, R.id.share_qzone, "method 'onShareQZone'");
    view.setOnClickListener(
      new SharePicQZoneListener(target));
  }

  public static void reset(SharePicPopWindow target) {
    SharePopWindow$$ViewInjector.reset(target);
  }
}
