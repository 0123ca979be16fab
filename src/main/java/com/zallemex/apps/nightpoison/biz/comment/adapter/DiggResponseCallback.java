/*
 * Handles the result of a digg request sent from a comment row. Success does nothing, because the
 * row already shows the new state. Failure shows a toast with the error message and the error code
 * in parentheses, using the adapter's context.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

import com.zallemex.apps.nightpoison.api.comment.CommentDiggRequest;
import com.zallemex.framework.request.RequestCallback;
import com.zallemex.framework.util.ToastUtils;

class DiggResponseCallback implements RequestCallback<CommentDiggRequest> {
    final CommentAdapter.CommentViewHolder holder;
    DiggResponseCallback(CommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(CommentDiggRequest request) {
    }

    @Override
    public void onFailure(CommentDiggRequest request) {
        ToastUtils.showToast(holder.adapter.context, request.getErrorMessage() + "("
                + request.getErrorCode() + ")");
    }
}
