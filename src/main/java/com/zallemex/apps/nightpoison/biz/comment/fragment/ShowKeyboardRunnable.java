/*
 * Opens the soft keyboard for the fragment's editText. onReplyClick posts this 200 ms after
 * requesting focus.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import com.zallemex.apps.nightpoison.common.AppUtils;

class ShowKeyboardRunnable implements Runnable {

    final CommentFragment fragment;

    ShowKeyboardRunnable(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppUtils.showKeyboard(fragment.activity, fragment.editText);
    }
}
