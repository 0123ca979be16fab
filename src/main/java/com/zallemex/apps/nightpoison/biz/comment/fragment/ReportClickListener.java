/*
 * Forwards a click on the dialog's report button to CommentDialogFragment.onReport, which
 * dismisses the dialog and notifies the listener.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {
  private final CommentDialogFragment fragment;

  ReportClickListener(CommentDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onReport();
  }
}
