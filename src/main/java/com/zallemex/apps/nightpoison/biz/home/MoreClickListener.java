/*
 * Click listener that forwards each click to SlideMenuFragment.onMoreClick; the injector attaches
 * it to the more view.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.view.View;

final class MoreClickListener implements android.view.View.OnClickListener {
  final SlideMenuFragment target;

  MoreClickListener(SlideMenuFragment target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onMoreClick();
  }
}
