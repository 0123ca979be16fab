/*
 * Handles a tap on one nested floor reply. It builds a reply target from that floor's comment and
 * from the article of the row's own comment, then passes it to the adapter's ReplyClickListener.
 * Nothing happens if the listener is null or the floor has no user.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.common.AppPrefs;

class FloorClickListener implements OnClickListener {
    final CommentAdapter.CommentViewHolder holder;
    final Comment comment;
    FloorClickListener(CommentAdapter.CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The current user's stored uid, compared below with the floor author's id.
        String oid = AppPrefs.getUid(holder.adapter.context);

        Comment rowComment = (Comment) holder.itemView.getTag();
        // The article id comes from the row's comment, read from the item view's tag, not from the
        // floor; it is 0 when the row has no article.
        int aid = rowComment.article != null ? rowComment.article.id : 0;

        // Replying to one's own floor is not offered
        if (holder.adapter.replyListener != null && comment.user != null
                && !TextUtils.equals(oid, comment.user.id)) {
            holder.adapter.replyListener.onReply(aid, comment.id, comment.user.name, comment.user.id);
        }
    }
}
