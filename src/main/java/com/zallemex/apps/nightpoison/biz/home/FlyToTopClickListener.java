/*
 * Click listener that forwards each click to HomeActivity.onFlyToTop, which scrolls the article
 * list back to its top.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.view.View;

final class FlyToTopClickListener implements android.view.View.OnClickListener {
  final HomeActivity target;

  FlyToTopClickListener(HomeActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onFlyToTop();
  }
}
