/*
 * Click listener that forwards every click on its view to SlideMenuFragment.onBulletToggle, which
 * flips the barrage preference.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.view.View;

final class BulletToggleClickListener implements android.view.View.OnClickListener {
  final SlideMenuFragment target;

  BulletToggleClickListener(SlideMenuFragment target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onBulletToggle();
  }
}
