/*
 * Handles the result of posting a comment. A failure shows a toast of the error message with the
 * code in parentheses, such as message(42). A success with data shows a fixed toast, clears the
 * input and raises the reply count. It then posts a CommentHolder on the default EventBus so
 * subscribers can show the new comment. A success without data does nothing at all.
 */
package com.zallemex.apps.nightpoison.biz.article;

import com.zallemex.apps.nightpoison.api.comment.CommentCreateRequest;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.api.model.User;
import com.zallemex.apps.nightpoison.event.CommentHolder;
import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.request.RequestCallback;
import com.zallemex.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

class CommentSendCallback
    implements RequestCallback
{
    final ArticleActivity activity;

    CommentSendCallback(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    @Override
    public void onFailure(BaseRequest request)
    {
        onCommentError((CommentCreateRequest) request);
    }

    @Override
    public void onSuccess(BaseRequest request)
    {
        onCommentSent((CommentCreateRequest) request);
    }

    public void onCommentError(CommentCreateRequest commentcreaterequest)
    {
        ToastUtils.showToast(activity.context, (new StringBuilder()).append(commentcreaterequest.getErrorMessage()).append("(").append(commentcreaterequest.getErrorCode()).append(")").toString());
    }

    public void onCommentSent(CommentCreateRequest commentcreaterequest)
    {
        if(commentcreaterequest.data != null)
        {
            ToastUtils.showToast(activity.context, "\u53d1\u9001\u6210\u529f");
            // The input is cleared here, so the posted comment below takes its text from
            // postContent.
            activity.editText.getText().clear();
            try
            {
                // Adds one to the cached reply count locally, with no refetch, when info came.
                if(activity.cachedInfo != null && activity.cachedInfo.article != null)
                {
                    activity.cachedInfo.article.replynum = 1 + activity.cachedInfo.article.replynum;
                    activity.commentNumView.setText((new StringBuilder()).append("").append(activity.cachedInfo.article.replynum).toString());
                }
            }
            catch(NumberFormatException numberformatexception)
            {
                numberformatexception.printStackTrace();
            }
            // The posted comment is built locally from postContent and the stored user, not from
            // the response data.
            Comment comment = new Comment();
            comment.content = activity.postContent;
            comment.user = User.getUserInfo(activity.context);
            comment.isPublish = true;
            // Clears the barrage switch button's selected state once the post succeeds.
            activity.btnBarrageSwitch.setSelected(false);
            EventBus.getDefault().post(new CommentHolder(comment));
        }
    }
}
