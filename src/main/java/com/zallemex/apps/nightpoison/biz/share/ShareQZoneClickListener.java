package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

/**
 * Forwards QZone clicks to the activity and holds it while attached.
 */
final class ShareQZoneClickListener implements View.OnClickListener {
  final ShareActivity target;

  ShareQZoneClickListener(ShareActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onShareQZone();
  }
}
