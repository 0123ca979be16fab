/*
 * Adapts TextWatcher to CommentFragment by forwarding only afterTextChanged to onAfterTextChange,
 * so the send button's enabled state follows the text. The other two callbacks do nothing.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
  private final CommentFragment fragment;

  CommentTextWatcher(CommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    fragment.onAfterTextChange(editable);
  }
}
