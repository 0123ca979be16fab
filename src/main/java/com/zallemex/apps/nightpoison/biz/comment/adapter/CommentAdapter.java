/*
 * Supplies a load-more list of comments in one of three modes. In MODE_HOT it puts a second list,
 * the hot comments, ahead of the base items and adds section header rows. Item count, view type,
 * getItem, removeItemAt and binding all go through the same position mapping. Each comment row
 * binds one Comment, sends a digg request when its digg button is toggled, and nests its floor
 * replies. Row taps go to the ReplyClickListener, which the helper listener classes of this
 * package also call.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.comment.CommentDiggRequest;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;
import com.zallemex.apps.nightpoison.recycler.LoadMoreAdapter;
import com.zallemex.apps.nightpoison.widget.FloorLayout;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;
import com.zallemex.apps.nightpoison.widget.MoreBarrageLayout;

import java.util.ArrayList;

public class CommentAdapter extends LoadMoreAdapter {

    /**
     * createItemViewHolder and bindItemViewHolder key on this value, so it must not match any type
     * the base adapter reports.
     */
    public static final int TYPE_SECTION = 10;

    /**
     * MODE_HOT adds header rows and hides the source link; MODE_REPLY shows the text in
     * replyContent instead of content; MODE_NORMAL makes neither change.
     */
    public static final int MODE_NORMAL = 0, MODE_REPLY = 1, MODE_HOT = 2;
    /**
     * May be null, which every method here treats like an empty list.
     */
    private ArrayList<Comment> hotComments;
    private int mode;

    // Route the base adapter's item access through the hot/latest section layout
    @Override
    public Object removeItemAt(int position) {
        return removeComment(position);
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public CommentAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public void setHotComments(ArrayList<Comment> newDatas) {
        // Keeps the passed list itself, so removeComment later removes from the caller's list;
        // nothing here asks the list to redraw.
        hotComments = newDatas;
    }

    @Override
    public int getItemCount() {
        // With h hot comments the count is base + h + 2, for the two headers. With none it is base
        // + 1, because position 0 is still a header. Example: 3 hot and 10 base gives 15.
        if (MODE_HOT == mode) {
            if (hotComments != null && !hotComments.isEmpty()) {
                return super.getItemCount() + hotComments.size() + 2;
            } else {
                return super.getItemCount() + 1;
            }
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (MODE_HOT == mode) {
            // Position 0 is always a header in MODE_HOT. The second header follows the hot rows at
            // h + 1, which is position 4 when h is 3.
            if (position == 0 || ((hotComments != null && !hotComments.isEmpty()) && (hotComments.size() + 1 == position))) {
                return TYPE_SECTION;
            } else {
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Maps a list position to its Comment and returns null for header and load-more rows in
     * MODE_HOT. With h hot comments, positions 1..h read hotComments[position - 1] and later
     * positions read base item position - h - 2. Example: h = 3, position 5 gives base item 0.
     * With no hot comments it reads base item position - 1.
     */
    public Comment getComment(int position) {
        if (MODE_HOT == mode) {
            int type = getItemViewType(position);
            // Header rows and the load-more footer carry no comment.
            if (type == TYPE_SECTION || type == TYPE_LOAD_MORE) {
                return null;
            } else {
                if (hotComments == null || hotComments.isEmpty()) {
                    return (Comment) getItems().get(position - 1);
                } else {
                    if (position <= hotComments.size()) {
                        return hotComments.get(position - 1);
                    } else {
                        return (Comment) getItems().get(position - hotComments.size() - 2);
                    }
                }
            }
        } else {
            return (Comment) super.getItem(position);
        }
    }

    /**
     * Uses the same mapping as getComment, but removes the entry from whichever list holds it.
     * Removing the only hot comment shrinks the count by two rows: the comment and one header.
     */
    public Comment removeComment(int position) {
        if (MODE_HOT == mode) {
            int type = getItemViewType(position);
            if (type == TYPE_SECTION || type == TYPE_LOAD_MORE) {
                return null;
            } else {
                if (hotComments == null || hotComments.isEmpty()) {
                    return (Comment) getItems().remove(position - 1);
                } else {
                    if (position <= hotComments.size()) {
                        return hotComments.remove(position - 1);
                    } else {
                        return (Comment) getItems().remove(position - hotComments.size() - 2);
                    }
                }
            }
        } else {
            return (Comment) super.removeItemAt(position);
        }
    }

    /**
     * Header row holder; its text and background are set in bindItemViewHolder.
     */
    class SectionViewHoloder extends ClickableViewHolder<String> implements OnClickListener {

        @InjectView(R.id.section_name)
        TextView sectionname;

        SectionViewHoloder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

    /**
     * Row holder for one Comment. bind stores the comment as the item view's tag, and onDigg,
     * onSrc and FloorClickListener read it back from there.
     */
    class CommentViewHolder extends ClickableViewHolder<Comment> implements OnClickListener {

        // Owning adapter, read by the listener classes of this package
        final CommentAdapter adapter = CommentAdapter.this;

        @InjectView(R.id.avatar)
        JuziDraweeView avatar;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.content)
        TextView content;

        @InjectView(R.id.title)
        TextView title;

        @InjectView(R.id.publish_time)
        TextView pubTime;

        @InjectView(R.id.diggnum)
        TextView diggnum;

        @InjectView(R.id.digg_flag)
        ImageView diggFlag;

        @InjectView(R.id.digg_layout)
        View diggLayout;

        @InjectView(R.id.reply_content)
        TextView replyContent;

        @InjectView(R.id.floor_view)
        LinearLayout floorview;

        @InjectView(R.id.src_ll)
        View srcLayout;

        @InjectView(R.id.src)
        TextView src;

        @InjectView(R.id.receive_digg)
        ImageView receiveDigg;

        CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view) {
            // The mapping gives null at header positions, so nothing is reported there. aid stays
            // 0 when the comment has no article, and name and id go out as null when it has no
            // user.
            Comment comment = getComment(getLayoutPosition());
            if (comment != null && replyListener != null) {
                int aid = 0;
                try {
                    if (comment.article != null) {
                        aid = comment.article.id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                replyListener.onReply(aid, comment.id, comment.user == null ? null : comment.user.name,
                        comment.user == null ? null : comment.user.id);
            }
        }

        @Override
        public void bind(Comment item) {
            itemView.setTag(item);

            if (MODE_HOT == mode) {
                srcLayout.setVisibility(View.GONE);
            } else {
                // Every view is set in both branches, because the holder is reused for other
                // comments.
                srcLayout.setVisibility(View.VISIBLE);
            }
            if (item.article != null) {
                src.setText("原文:  " + item.article.title);
            } else {
                src.setText("");
            }
            if (item.user != null) {
                name.setText(item.user.name);
                avatar.setImageUrl(item.user.avatar);
            } else {
                name.setText("");
                avatar.setImageUrl(null);
                // setImageUrl ignores a null url; a null Uri drops the recycled row's earlier avatar.
                avatar.setImageURI((Uri) null);
            }

            pubTime.setText(item.publish_time);

            if (item.user != null && item.user.title != null) {
                title.setText(item.user.title);
            } else {
                title.setText("");
            }

            if (MODE_REPLY == mode) {
                content.setVisibility(View.GONE);
                replyContent.setVisibility(View.VISIBLE);
                replyContent.setText(item.content);
            } else {
                content.setVisibility(View.VISIBLE);
                replyContent.setVisibility(View.GONE);
                content.setText(item.content);
            }

            diggnum.setText("" + item.digg);

            diggFlag.setSelected(item.isdigg);

            // The old floor views belong to the comment this holder showed before, so they are
            // removed and the container stays hidden unless floors are found.
            floorview.removeAllViews();
            floorview.setVisibility(View.GONE);
            // A type 2 comment shows the receive-digg marker instead of the digg button and never
            // lists floors.
            if (item.type == 2) {
                receiveDigg.setVisibility(View.VISIBLE);
                diggLayout.setVisibility(View.GONE);
            } else {
                receiveDigg.setVisibility(View.GONE);
                diggLayout.setVisibility(View.VISIBLE);
                if (item.floor != null && item.floor.size() > 0) {
                    floorview.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item.floor.size(); ++i) {
                        FloorLayout floorLayout = new FloorLayout(context);
                        Comment comment = item.floor.get(i);
                        // Stores a 1-based floor number on the nested Comment itself before
                        // FloorLayout receives it.
                        comment.num = i + 1;
                        floorLayout.setData(comment);
                        floorview.addView(floorLayout);
                        if (i == item.floor.size() - 1) {
                            // Only the last floor hides its divider.
                            floorLayout.setDividerVisiable(false);
                        }
                        floorLayout.setOnClickListener(new FloorClickListener(this, comment));
                    }

                    // Long threads are collapsed behind a "more" view at index 4
                    if (item.floor.size() > 6) {
                        MoreBarrageLayout moreView = new MoreBarrageLayout(context);
                        floorview.addView(moreView, 4);
                        moreView.setOnClickListener(new MoreFloorClickListener(this));
                        // Example with 8 floors: floors 1–4 sit at indices 0–3, the more view at
                        // 4, and floors 5–8 at 5–8. The loop hides indices 5–7, which leaves
                        // floors 1–4, the more view and floor 8 visible.
                        for (int i = 5; i < floorview.getChildCount() - 1; ++i) {
                            floorview.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        @OnClick(R.id.digg_layout)
        void onDigg() {
            final Comment comment = (Comment) itemView.getTag();
            // The request type comes from the state before the toggle: 2 when the flag was already
            // selected, 1 when it was not.
            int type = diggFlag.isSelected() ? 2 : 1;
            diggFlag.setSelected(!diggFlag.isSelected());

            // Scales the flag up by half and back down over 500 ms.
            AnimatorSet animatSet = new AnimatorSet();
            ObjectAnimator scaleXAnimtor = ObjectAnimator.ofFloat(diggFlag, "scaleX", 1.0F, 1.5F, 1.0F);
            ObjectAnimator scaleYAnimtor = ObjectAnimator.ofFloat(diggFlag, "scaleY", 1.0F, 1.5F, 1.0F);
            animatSet.playTogether(scaleXAnimtor, scaleYAnimtor);
            animatSet.setDuration(500).start();

            try {
                // The count and isdigg on the Comment change before the server replies, so a later
                // rebind of this row shows the new state.
                if (diggFlag.isSelected()) {
                    comment.digg++;
                    comment.isdigg = true;
                    diggnum.setText(String.valueOf(comment.digg));

                } else {
                    comment.digg--;
                    comment.isdigg = false;
                    diggnum.setText(String.valueOf(comment.digg));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The reply goes to DiggResponseCallback, which shows a toast only on failure.
            CommentDiggRequest request = new CommentDiggRequest(comment.id, type);
            request.post(context, new DiggResponseCallback(this));

        }

        @OnClick(R.id.src_ll)
        void onSrc() {
            // Does nothing for logged-out users, and never opens an article of type 1.
            if (!AppUtils.isLoggedIn()) return;
            Comment comment = (Comment) itemView.getTag();
            if (comment != null && comment.article != null && comment.article.type != 1) {
                ArticleActivity.launch(context, comment.article.id);
            }
        }

    }

    @Override
    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // TYPE_SECTION gets a header holder; every other view type passed here gets a comment row
        // holder.
        if (viewType == TYPE_SECTION) {
            return new SectionViewHoloder(View.inflate(context, R.layout.layout_comment_section, null));
        } else {
            return new CommentViewHolder(View.inflate(context, R.layout.item_comment, null));
        }
    }

    @Override
    public void bindItemViewHolder(ClickableViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_SECTION && viewHolder instanceof SectionViewHoloder) {
            SectionViewHoloder holder = (SectionViewHoloder) viewHolder;
            // Position 0 takes the first label only when hot comments exist; any other header,
            // including position 0 with no hot comments, takes the second. Both use the same
            // background.
            if (hotComments != null && !hotComments.isEmpty() && position == 0) {
                holder.sectionname.setText("最热弹幕");
                holder.sectionname.setBackgroundResource(R.drawable.ic_section_hot_comment_bg);
            } else {
                holder.sectionname.setText("最新弹幕");
                holder.sectionname.setBackgroundResource(R.drawable.ic_section_hot_comment_bg);
            }
        } else {
            // Casts directly, relying on createItemViewHolder to build a CommentViewHolder for
            // every type other than TYPE_SECTION.
            CommentViewHolder holder = (CommentViewHolder) viewHolder;
            holder.bind(getComment(position));
        }
    }

    /**
     * Read by onItemClick and by FloorClickListener through the holder's adapter field; while it
     * is null, taps report nothing.
     */
    ReplyClickListener replyListener;

    public void setReplyListener(ReplyClickListener listener) {
        replyListener = listener;
    }

    @Override
    public boolean isEmpty() {
        // Counts hot and base comments together in every mode and never counts header rows, so a
        // list holding only hot comments is not empty.
        if (hotComments != null) {
            return getItems().size() + hotComments.size() == 0;
        } else {
            return getItems().size() == 0;
        }
    }

    /**
     * aid is 0 when the comment has no article; when onItemClick calls this for a comment with no
     * user, name and oid are null.
     */
    public interface ReplyClickListener {
        public void onReply(int aid, int cid, String name, String oid);
    }

}
