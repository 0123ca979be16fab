/*
 * Shows one bullet comment: it inflates layout_bullet into itself, then shows a Comment's text on
 * a background chosen by that comment's flags. setData stores the comment, which click handling
 * reads to find the author, and every branch of setData hides the avatar. Selection is kept in its
 * own field and, while the avatar background is hidden, shown by swapping the text background.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.framework.util.DisplayUtil;

public class BulletItemView extends FrameLayout {

    public JuziDraweeView avatar;

    public TextView content;

    public ImageView avatarBackground;

    /**
     * The comment last passed to setData, whose user is compared with the signed-in uid when the
     * item is tapped.
     */
    public Comment comment;

    /**
     * isSelected reads this field; the View's built-in selected state is never changed, since
     * super is not called.
     */
    public boolean selected;

    public BulletItemView(Context context) {
        super(context);
        initView();
    }

    public BulletItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BulletItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with this view as root adds the layout's views as children, so the lookups
        // below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bullet, this);

        avatar = (JuziDraweeView) findViewById(R.id.danmu_avatar);
        avatarBackground = (ImageView) findViewById(R.id.avatar_background);

        content = (TextView) findViewById(R.id.danmu_text);
    }

    public void setData(Comment barrage) {
        comment = barrage;
        if (barrage != null) {
            if (barrage.user != null) {
                avatar.setImageUrl(barrage.user.avatar);
            }
        }
        content.setText(barrage.content);

        // Published comments take the selected background, hot ones (marked when loaded) take the
        // top one, and all others take the default; published wins when both flags are set.
        if (barrage.isPublish) {
            content.setBackgroundResource(R.drawable.ic_barrage_background_selected);
            hideAvatar();
        } else if (barrage.ishot) {
            content.setBackgroundResource(R.drawable.ic_barrage_background_top);
            hideAvatar();
        } else {
            content.setBackgroundResource(R.drawable.ic_barrage_background_default);
            hideAvatar();
        }
    }

    private void showAvatar() {
        avatarBackground.setVisibility(VISIBLE);
        android.widget.FrameLayout.LayoutParams params = (LayoutParams) content.getLayoutParams();
        // The text is indented 15 dp while the avatar background is shown; hideAvatar sets the
        // margin back to 0.
        params.leftMargin = DisplayUtil.dpToPx(getContext(), 15);
        content.setLayoutParams(params);

        int paddingLeft = content.getPaddingLeft();
        int paddingTop = content.getPaddingTop();
        int paddingRight = content.getPaddingRight();
        int paddingBottom = content.getPaddingBottom();
        content.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void hideAvatar() {
        avatarBackground.setVisibility(GONE);
        android.widget.FrameLayout.LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.leftMargin = 0;
        content.setLayoutParams(params);

        int paddingLeft = content.getPaddingLeft();
        int paddingTop = content.getPaddingTop();
        int paddingRight = content.getPaddingRight();
        int paddingBottom = content.getPaddingBottom();
        content.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Selection changes the background only while the avatar background is hidden, and setData
        // always leaves it hidden. Deselecting restores the default background, even for hot or
        // published comments.
        if (avatarBackground.getVisibility() == GONE) {
            if (selected) {
                content.setBackgroundResource(R.drawable.ic_barrage_background_selected);
            } else {
                content.setBackgroundResource(R.drawable.ic_barrage_background_default);
            }
        }
    }
}
