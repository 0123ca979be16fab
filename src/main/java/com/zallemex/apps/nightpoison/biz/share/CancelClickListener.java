/*
 * Forwards each click on its view to ShareActivity.onCancel, which finishes that activity.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  final ShareActivity target;

  CancelClickListener(ShareActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onCancel();
  }
}
