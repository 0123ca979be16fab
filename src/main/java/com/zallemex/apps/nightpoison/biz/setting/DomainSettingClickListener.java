/*
 * Forwards a click on the save view into DomainSettingActivity.onSave, which stores the checked
 * domain; the clicked view itself is not used.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;

final class DomainSettingClickListener implements View.OnClickListener {
  final com.zallemex.apps.nightpoison.biz.setting.DomainSettingActivity target;

  DomainSettingClickListener(com.zallemex.apps.nightpoison.biz.setting.DomainSettingActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSave();
  }
}
