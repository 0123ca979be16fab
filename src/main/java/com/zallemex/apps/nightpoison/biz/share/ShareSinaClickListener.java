package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

/**
 * Forwards Sina clicks to the activity and holds it while attached.
 */
final class ShareSinaClickListener implements View.OnClickListener {
  final ShareActivity target;

  ShareSinaClickListener(ShareActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onShareSina();
  }
}
