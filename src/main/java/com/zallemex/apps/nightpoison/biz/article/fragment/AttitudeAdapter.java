/*
 * Shows a row of reaction bars for an article, one per Attitude, each with a picture, a count, a
 * name and a vertical bar scaled against the largest count. addAll fixes the scale (maxNumber,
 * unitHeight) and the widths from the list, and bindAttitude uses them to size each item. A tap
 * toggles the reader's single chosen reaction: it changes the count and checked flag in the data
 * and animates the bar by one unit. Through ownerRecyclerView it also shrinks the bar chosen
 * before. selectedPosition and the checked flags together record which item is chosen.
 */
package com.zallemex.apps.nightpoison.biz.article.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Attitude;
import com.zallemex.apps.nightpoison.common.ViewSizeHelper;
import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;
import com.zallemex.apps.nightpoison.recycler.LoadMoreAdapter;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.Logger;
import com.zallemex.framework.util.ViewUtils;

import java.util.List;

public class AttitudeAdapter extends LoadMoreAdapter {

    /**
     * Screen width split evenly across the items added in addAll; when this is narrower than
     * minWidth, items use minWidth instead.
     */
    private int averageWidth;
    /**
     * Adapter position of the chosen reaction, or -1 when there is none; the click handler reads
     * it to take the vote back from the earlier choice.
     */
    public int selectedPosition = -1;
    /**
     * One above the highest count seen, so the tallest bar stays just under the full 100 dp; it
     * only ever grows across addAll calls.
     */
    public int maxNumber;
    public int unitHeight;      //计算单个单位的长度
    public int columnWidth;
    private int minWidth;
    /**
     * The click handler dereferences this when a second reaction is chosen, so
     * setOwnerRecyclerView must be called before then.
     */
    private RecyclerView ownerRecyclerView;
    // 记录上一次点击事件触发的时间
    private static long lastClickTime;
    private String label = "";
    @Override
    public void bindItemViewHolder(ClickableViewHolder holder, int position) {
        bindAttitude((AttitudeViewHolder) holder, position);
    }

    @Override
    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createAttitudeViewHolder(parent, viewType);
    }

    public AttitudeAdapter(Context context) {
        super(context);
    }

    /**
     * Debounce shared by all adapters, since lastClickTime is static. A tap within 500 ms after
     * the last accepted tap returns true and leaves the timer alone, so repeated fast taps stay
     * blocked until 500 ms pass from the accepted one. A zero or negative interval counts as a
     * fresh tap.
     */
    public static boolean isRapidClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        if (interval > 0 && interval < 500) {
        } else {
            flag = false;
            lastClickTime = currentTime;
        }
        return flag;
    }

    @Override
    public void addAll(List datas) {
        super.addAll(datas);
        // Raises maxNumber to one past the largest count; for example, counts 3 and 7 give 8.
        for (Attitude entry : (List<Attitude>) datas) {
            if (entry.number >= maxNumber) {
                maxNumber = entry.number + 1;
            }
        }
        // Divides by the size of the list just added, not by every item the adapter holds.
        averageWidth = DisplayUtil.getScreenWidth(context) / datas.size();
        // Pixel height of one vote on the 100 dp scale. With 100 dp = 100 px and maxNumber 8, it
        // is 100/8 = 12.5, truncated to 12. The click animations grow or shrink a bar by this
        // amount.
        unitHeight = (int) (DisplayUtil.dpToPx(context, 100) * 1.0f / maxNumber);
        minWidth = DisplayUtil.dpToPx(context, 63);

    }

    public void setOwnerRecyclerView(RecyclerView recyclerView) {
        this.ownerRecyclerView = recyclerView;
    }

    public void setColumnWidth(int width) {
        columnWidth = width;
    }

    public AttitudeViewHolder createAttitudeViewHolder(ViewGroup parent, int viewType) {
        return new AttitudeViewHolder(View.inflate(context, R.layout.item_attitude, null));
    }

    /**
     * Reads the item at the holder's layout position rather than the position argument, and sizes
     * the item from values set in addAll, so addAll must run first.
     */
    public void bindAttitude(final AttitudeViewHolder holder, int position) {
        Attitude entry = (Attitude) getItem(holder.getLayoutPosition());
        // 显示样式
        holder.pic.setImageURI(entry.pic);
        if (averageWidth < minWidth) {
            holder.itemView.setMinimumWidth(minWidth);
        } else {
            holder.itemView.setMinimumWidth(averageWidth);
        }
        holder.number.setText(String.valueOf(entry.number));
        holder.text.setText(entry.name);
        // 按比例计算长度
        int barHeight = (int) (entry.number * DisplayUtil.dpToPx(context, 100) * 1.0f / maxNumber);
        // A zero count would give a zero-height bar, so one pixel keeps a visible stub. For
        // example, count 7 with maxNumber 8 and 100 dp = 100 px gives 87 px.
        if (barHeight == 0) {
            barHeight = 1;
        }
        // Bar width is fixed at 30 dp; only its height carries the count.
        ViewUtils.setViewSize(holder.flag, DisplayUtil.dpToPx(context, 30), barHeight);

    }

    /**
     * Leaves at most one item checked: the one at position, or none if position is outside 0 to
     * getItemCount() - 1.
     */
    public void updateCheckedState(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == position) {
                ((Attitude) getItem(i)).ischecked = true;
            } else {
                ((Attitude) getItem(i)).ischecked = false;
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public void setLabel(String label){
        this.label = label;
    }

    /**
     * Its fields are bound by the view injector from item_attitude, and the whole item view acts
     * as the tap target.
     */
    public class AttitudeViewHolder extends ClickableViewHolder implements View.OnClickListener {
        @InjectView(R.id.attitude_flag)
        public ImageView flag;
        @InjectView(R.id.attitude_number)
        public TextView number;
        @InjectView(R.id.attitude_text)
        public TextView text;
        @InjectView(R.id.attitude_pic)
        JuziDraweeView pic;


        public AttitudeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onItemClick(View v) {
            // Taps rejected by the shared 500 ms debounce change nothing.
            if(isRapidClick()){
                return;
            }
            Attitude entry = (Attitude) getItem(getLayoutPosition());
            // 取消赞
            if (entry.ischecked) {
                // Unchecking the current choice takes one vote off and shrinks the bar by
                // unitHeight over 200 ms, starting from the bar's current height rather than one
                // recomputed from the count.
                entry.ischecked = false;
                entry.number--;
                number.setText(String.valueOf(entry.number));
                ViewSizeHelper vsh = new ViewSizeHelper(flag);
                ObjectAnimator animator = ObjectAnimator.ofInt(vsh, "height", vsh.getHeight(), vsh.getHeight() - unitHeight).setDuration(200);
                animator.start();
                selectedPosition = -1;

            } else {
                entry.ischecked = true;
                entry.number++;
                number.setText(String.valueOf(entry.number));
                ViewSizeHelper vsh = new ViewSizeHelper(flag);
                // The grow animation overshoots by 10 px and then settles one unit taller.
                ObjectAnimator animator = ObjectAnimator.ofInt(vsh, "height", vsh.getHeight(), vsh.getHeight() + unitHeight + 10, vsh.getHeight() + unitHeight).setDuration(200);
                animator.start();
                Logger.logDebug("lastPosition =" + selectedPosition);
                // A different reaction was chosen before. Its data loses the vote even when its
                // row is off screen, and only a visible holder gets the shrink and the new count;
                // an off-screen row shows the count once it is rebound.
                if (selectedPosition != -1) {
                    ((Attitude) getItem(selectedPosition)).ischecked = false;
                    ((Attitude) getItem(selectedPosition)).number--;
                    AttitudeViewHolder old = (AttitudeViewHolder) ownerRecyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (old != null) {
                        ViewSizeHelper oldVsh = new ViewSizeHelper(old.flag);
                        ObjectAnimator oldAnimator = ObjectAnimator.ofInt(oldVsh, "height", oldVsh.getHeight(), oldVsh.getHeight() - unitHeight).setDuration(200);
                        oldAnimator.start();
                        old.number.setText(String.valueOf(((Attitude) getItem(selectedPosition)).number));
                    }
                }
                // Clears every other checked flag and records this item as the single selection.
                updateCheckedState(getAdapterPosition());
                selectedPosition = getAdapterPosition();
            }
        }
    }


}
