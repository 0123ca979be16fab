/*
 * Click listener that forwards each click to SlideMenuFragment.onSettingClick, which opens the
 * settings screen.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.view.View;

final class SettingClickListener implements android.view.View.OnClickListener {
  final SlideMenuFragment target;

  SettingClickListener(SlideMenuFragment target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onSettingClick();
  }
}
