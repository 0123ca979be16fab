/*
 * Checked-change listener of the push switch. The button argument is ignored, and only the new
 * state reaches SettingActivity.onPushChange.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.widget.CompoundButton;

/**
 * Passes the new state to onPushChange; it fires for user taps and for setChecked calls alike.
 */
final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final com.zallemex.apps.nightpoison.biz.setting.SettingActivity target;

  PushSwitchListener(com.zallemex.apps.nightpoison.biz.setting.SettingActivity target) {
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    target.onPushChange(checked);
  }
}
