/*
 * Binds ShareActivity to its layout. inject stores the share pane in the activity and gives each
 * of seven buttons a click listener that holds the activity. reset clears the pane field again.
 * Every lookup uses findRequiredView, so the layout must contain all eight IDs.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class ShareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareActivity target, Object source) {
    // findRequiredView throws, with this description in its message, when the ID is absent. A
    // missing view therefore fails during inject rather than at first use.
    target.sharePane = finder.findRequiredView(source, R.id.share_pane, "field 'sharePane'");
    // One local is reused for each button, because only the listener needs the view afterwards.
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new CancelClickListener(target));
    view = finder.findRequiredView(source, R.id.share_fridens, "method 'onShareWxCircle'");
    view.setOnClickListener(
      new ShareWxCircleClickListener(target));
    view = finder.findRequiredView(source, R.id.share_wx, "method 'onShareWx'");
    view.setOnClickListener(
      new ShareWxClickListener(target));
    view = finder.findRequiredView(source, R.id.share_sina, "method 'onShareSina'");
    view.setOnClickListener(
      new ShareSinaClickListener(target));
    view = finder.findRequiredView(source, R.id.share_qzone, "method 'onShareQZone'");
    view.setOnClickListener(
      new ShareQZoneClickListener(target));
    view = finder.findRequiredView(source, R.id.share_qq, "method 'onShareQQ'");
    view.setOnClickListener(
      new ShareActivityQqListener(target));
    view = finder.findRequiredView(source, R.id.copy_url, "method 'onCopyUrl'");
    view.setOnClickListener(
      new ShareActivityCopyUrlListener(target));
  }

  /**
   * Only the pane field is cleared. The listeners that inject set stay on their views.
   */
  public static void reset(ShareActivity target) {
    target.sharePane = null;
  }
}
