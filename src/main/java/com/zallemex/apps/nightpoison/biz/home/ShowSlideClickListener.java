/*
 * Click listener that forwards each click to HomeActivity.showSlide, which opens or closes the
 * left drawer.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.view.View;

final class ShowSlideClickListener implements android.view.View.OnClickListener {
  final HomeActivity target;

  ShowSlideClickListener(HomeActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.showSlide();
  }
}
