/*
 * Forwards a click into AboutActivity.goYinsi, which opens a fixed web page in WebViewActivity;
 * the clicked view is not used.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;

final class PrivacyClickListener implements View.OnClickListener {
  final com.zallemex.apps.nightpoison.biz.setting.AboutActivity target;

  PrivacyClickListener(com.zallemex.apps.nightpoison.biz.setting.AboutActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.goYinsi();
  }
}
