/*
 * Handles the result of posting a comment from CommentFragment.onSend. On success it shows a
 * toast, hides the keyboard, clears the input and reloads the list by showing the refresh
 * indicator and calling onRefresh. On failure it shows the error message and code.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import com.zallemex.apps.nightpoison.api.comment.CommentCreateRequest;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.framework.request.RequestCallback;
import com.zallemex.framework.util.ToastUtils;

class SendCommentCallback implements RequestCallback<CommentCreateRequest> {
    final CommentFragment fragment;

    SendCommentCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CommentCreateRequest request) {
        ToastUtils.showToast(fragment.activity, "发送成功");
        AppUtils.hideKeyboard(fragment.activity, fragment.editText);
        // Only the text is cleared; the reply target fields and the hint stay until cancel or
        // back.
        fragment.editText.getText().clear();
        fragment.setRefreshing(true);
        fragment.onRefresh();
    }

    @Override
    public void onFailure(CommentCreateRequest request) {
        ToastUtils.showToast(fragment.activity, request.getErrorMessage() + "(" + request.getErrorCode() + ")");
    }
}
