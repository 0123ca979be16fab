/*
 * Forwards a click into SettingActivity.onSwitchUrl, which opens the domain screen; the clicked
 * view is ignored.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;

final class SwitchUrlClickListener implements View.OnClickListener {
  final com.zallemex.apps.nightpoison.biz.setting.SettingActivity target;

  SwitchUrlClickListener(com.zallemex.apps.nightpoison.biz.setting.SettingActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSwitchUrl();
  }
}
