/*
 * Forwards a click into SettingActivity.goSettingText, which opens the text size screen; the
 * clicked view is ignored.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;

final class SettingTextClickListener implements View.OnClickListener {
  final com.zallemex.apps.nightpoison.biz.setting.SettingActivity target;

  SettingTextClickListener(com.zallemex.apps.nightpoison.biz.setting.SettingActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.goSettingText();
  }
}
