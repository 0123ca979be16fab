/*
 * Forwards a click on the dialog's reply button to CommentDialogFragment.OnReply, which dismisses
 * the dialog and notifies the listener.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
  private final CommentDialogFragment fragment;

  ReplyClickListener(CommentDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.OnReply();
  }
}
