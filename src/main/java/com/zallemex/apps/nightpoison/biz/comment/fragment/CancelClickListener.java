/*
 * Forwards a click on the dialog's cancel button to CommentDialogFragment.onCancel, using the
 * fragment given at construction.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  private final CommentDialogFragment fragment;

  CancelClickListener(CommentDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onCancel();
  }
}
