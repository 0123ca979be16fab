/*
 * Forwards a click on any view it is attached to into SettingActivity.onAboutUs, which opens the
 * about screen; the view argument is ignored.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;

final class AboutUsClickListener implements View.OnClickListener {
  final com.zallemex.apps.nightpoison.biz.setting.SettingActivity target;

  AboutUsClickListener(com.zallemex.apps.nightpoison.biz.setting.SettingActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onAboutUs();
  }
}
