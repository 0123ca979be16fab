/*
 * Shows one comment line inside a RelativeLayout inflated from layout_floor: the commenter's name,
 * a number from the comment and the content. It also holds a divider that callers can hide.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Comment;

public class FloorLayout extends RelativeLayout{
    @InjectView(R.id.name)TextView nameView;
    @InjectView(R.id.num)TextView numView;
    @InjectView(R.id.content)TextView contentView;
    @InjectView(R.id.divider)View divider;

    public FloorLayout(Context context) {
        super(context);
        inflateLayout();
    }

    public FloorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public FloorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // Inflated views are attached to this layout before injection looks them up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_floor,this);
        ButterKnife.inject(this, this);
    }

    public void setData(Comment comment) {
        // comment itself must not be null. A missing user leaves the previous name text in place.
        if (comment.user != null)
            nameView.setText(comment.user.name);
        numView.setText("" + comment.num);
        contentView.setText(comment.content);
    }

    public void setDividerVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
