/*
 * Click handler held by a HotCommentView. It reads articleId from that view at click time, so a
 * view rebound to another article opens the new one.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.view.View;

import com.zallemex.apps.nightpoison.biz.comment.CommentActivity;

/**
 * Opens the comment screen for the owning view's article id. The parameter shadows the field,
 * hence this.view.
 */
class HotCommentMoreListener implements View.OnClickListener {
    final HotCommentView view;

    HotCommentMoreListener(HotCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        CommentActivity.start(this.view.getContext(), this.view.articleId);
    }
}
