/*
 * Forwards a click on the send button to CommentFragment.onSend, which checks the text and posts
 * it.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
  private final CommentFragment fragment;

  SendClickListener(CommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onSend();
  }
}
