/*
 * Click listener that forwards each click to SlideMenuFragment.onClickLinear; the injector
 * attaches it to the linear_selection view.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.view.View;

final class LinearClickListener implements android.view.View.OnClickListener {
  final SlideMenuFragment target;

  LinearClickListener(SlideMenuFragment target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onClickLinear();
  }
}
