package com.zallemex.apps.nightpoison.biz.home;

import android.view.View;

/**
 * Click listener that forwards each click to SlideMenuFragment.onClickUp; the injector attaches it
 * to the linear_head view.
 */
final class UpClickListener implements android.view.View.OnClickListener {
  final SlideMenuFragment target;

  UpClickListener(SlideMenuFragment target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onClickUp();
  }
}
