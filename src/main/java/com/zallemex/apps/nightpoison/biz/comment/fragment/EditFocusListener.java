/*
 * Makes the edit text's cursor visible only while it has focus, by setting the fragment's editText
 * cursor visibility on every focus change.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener {

    final CommentFragment fragment;

    EditFocusListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.editText.setCursorVisible(hasFocus);
    }
}
