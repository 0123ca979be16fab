/*
 * A vertical list of highlighted comments for one article, built once in the constructor. It
 * inflates layout_hot_comment and binds its container and more button. renderComments then
 * inflates one item_comment row per comment, fills it from the comment and its user, and appends
 * it. Each row and the more button get listeners that receive this view.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;

import java.util.ArrayList;

/**
 * Description 热门短评列表
 */
public class HotCommentView extends LinearLayout {

    @InjectView(R.id.linear_add)
    LinearLayout linearAdd;
    @InjectView(R.id.btn_more)
    TextView btnMore;

    private ArrayList<Comment> comments;
    int articleId;

    /**
     * comments must not be null; an empty list shows only the more button. Injection has to come
     * before renderComments, which adds rows to linearAdd.
     */
    public HotCommentView(Context context, ArrayList<Comment> comments, int articleId) {
        super(context);

        this.comments = comments;
        this.articleId = articleId;

        setOrientation(VERTICAL);
        // 加载所有布局
        LayoutInflater.from(context).inflate(R.layout.layout_hot_comment, HotCommentView.this);
        ButterKnife.inject(this, HotCommentView.this);

        renderComments();
    }

    private void renderComments() {
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);

            // Inflated with no parent, so the row's root layout params from the XML are dropped
            // and addView gives it default ones.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_comment, null);

            JuziDraweeView avatar = (JuziDraweeView) view.findViewById(R.id.avatar);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView content = (TextView) view.findViewById(R.id.content);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView publish_time = (TextView) view.findViewById(R.id.publish_time);
            TextView diggnum = (TextView) view.findViewById(R.id.diggnum);
            ImageView digg_flag = (ImageView) view.findViewById(R.id.digg_flag);

            ImageView receive_digg = (ImageView) view.findViewById(R.id.receive_digg);
            LinearLayout floor_view = (LinearLayout) view.findViewById(R.id.floor_view);
            TextView reply_content = (TextView) view.findViewById(R.id.reply_content);

            // 隐藏这三个View
            receive_digg.setVisibility(GONE);
            floor_view.setVisibility(GONE);
            reply_content.setVisibility(GONE);

            // Each comment needs a non-null user, whose avatar string is parsed into a Uri for the
            // image view.
            avatar.setImageURI(Uri.parse(comment.user.avatar));
            name.setText(comment.user.name);
            content.setText(comment.content);
            title.setText(comment.user.title);

            publish_time.setText(comment.publish_time);
            // The like count is followed by 赞, so a digg of 12 reads 12赞.
            diggnum.setText(comment.digg + "赞");

            digg_flag.setVisibility(GONE);

            // Each row gets its own listener, built from this view only; no comment or index is
            // passed to it.
            view.setOnClickListener(new HotCommentOpenListener(this));
            linearAdd.addView(view);
        }

        // Set once, after all rows have been added.
        btnMore.setOnClickListener(new HotCommentMoreListener(this));
    }
}
