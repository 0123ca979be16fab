package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

/**
 * Forwards WeChat clicks to the activity and holds it while attached.
 */
final class ShareWxClickListener implements View.OnClickListener {
  final ShareActivity target;

  ShareWxClickListener(ShareActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onShareWx();
  }
}
