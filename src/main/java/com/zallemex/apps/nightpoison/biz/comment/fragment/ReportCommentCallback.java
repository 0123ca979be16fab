/*
 * Handles the result of a report sent by CommentFragment.onReportClick. Success shows a
 * confirmation toast. Failure shows the error message followed by the code in brackets, so code
 * 500 is shown as the message plus "(500)".
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.request.RequestCallback;
import com.zallemex.framework.util.ToastUtils;

class ReportCommentCallback implements RequestCallback {
    final CommentFragment fragment;

    ReportCommentCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseRequest request) {
        ToastUtils.showToast(fragment.activity, "举报成功");
    }

    @Override
    public void onFailure(BaseRequest request) {
        ToastUtils.showToast(fragment.activity, request.getErrorMessage() + "(" + request.getErrorCode() + ")");
    }
}
