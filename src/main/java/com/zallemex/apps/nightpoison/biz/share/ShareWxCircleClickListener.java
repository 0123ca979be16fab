package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

/**
 * Forwards Moments clicks to the activity and holds it while attached.
 */
final class ShareWxCircleClickListener implements View.OnClickListener {
  final ShareActivity target;

  ShareWxCircleClickListener(ShareActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onShareWxCircle();
  }
}
