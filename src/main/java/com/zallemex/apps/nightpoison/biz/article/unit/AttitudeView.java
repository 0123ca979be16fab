/*
 * A horizontal strip of attitude choices in which one item at a time is tracked as the pick. init
 * builds a RecyclerView with an AttitudeAdapter that is also given the RecyclerView, and setData
 * fills it and records type. onClick toggles the pick. For a row on screen it defers to
 * ViewHolderClickTask. Otherwise it adjusts the checked flags and counts of the adapter's items,
 * shrinks the old pick's bar where its holder exists, and updates adapter.selectedPosition. When
 * the view leaves the window, the last pick, if any, is submitted as an AttitudeRequest.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Attitude;
import com.zallemex.apps.nightpoison.api.attitude.AttitudeRequest;
import com.zallemex.apps.nightpoison.biz.article.fragment.AttitudeAdapter;
import com.zallemex.apps.nightpoison.common.ViewSizeHelper;

import java.util.ArrayList;

public class AttitudeView extends RelativeLayout {

    public AttitudeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set by setData, and sent with the request in onDetachedFromWindow.
     */
    public int type;

    public AttitudeView(Context context) {
        super(context);
        init();
    }

    public AttitudeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttitudeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_attitude, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AttitudeAdapter(getContext());
        adapter.setOwnerRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
    }

    /**
     * The column width is set from type before the items arrive. notifyDataSetChanged then redraws
     * every row.
     */
    public void setData(int type, String label, ArrayList<Attitude> list) {
        this.type = type;
        adapter.setColumnWidth(type);
        adapter.setLabel(label);
        adapter.addAll(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A selectedPosition of -1 means nothing is picked, so no request is sent. Any exception
        // from building or submitting the request is printed and swallowed, so detaching does not
        // fail because of it.
        if (adapter.selectedPosition != -1) {
            try {
                new AttitudeRequest(type, ((Attitude) adapter.getItem(adapter.selectedPosition)).id).submit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onClick(int position) {

        // 判断点击的position位置是否已经展示
        RecyclerView.ViewHolder currentVH = recyclerView.findViewHolderForLayoutPosition(position);
        // findViewHolderForLayoutPosition returns null when the row is not laid out. A row that is
        // shown is handled by ViewHolderClickTask, posted on the row's own view to run after 200
        // ms.
        if (currentVH != null) {
            View clickView = currentVH.itemView;
            clickView.postDelayed(new ViewHolderClickTask(this, currentVH), 200);
        } else {
            // 如果点击的view没有被展示则先切换数据

            RecyclerView.ViewHolder lastVH = recyclerView.findViewHolderForLayoutPosition(adapter.selectedPosition);

            // 如果点中的position等于选中的position，说明是取消，所以先取消，然后切换
            if (adapter != null) {
                // lastVH is looked up for the previous pick. Clicking the current pick again
                // unselects it: its count drops by one. If its holder exists, its flag bar shrinks
                // by unitHeight over 200 ms and its number text is updated in place; otherwise the
                // row is rebound through notifyItemChanged.
                if (position == adapter.selectedPosition) {

                    ((Attitude) adapter.getItem(position)).ischecked = false;
                    ((Attitude) adapter.getItem(position)).number--;

                    if (lastVH != null && lastVH instanceof AttitudeAdapter.AttitudeViewHolder) {

                        ViewSizeHelper viewSizeHelper = new ViewSizeHelper(((AttitudeAdapter.AttitudeViewHolder) lastVH).flag);
                        ObjectAnimator.ofInt(viewSizeHelper, "height", viewSizeHelper.getHeight(), viewSizeHelper
                                .getHeight() - adapter.unitHeight).setDuration(200).start();

                        ((AttitudeAdapter.AttitudeViewHolder) lastVH).number.setText(String.valueOf(((Attitude) adapter.getItem
                                (position)).number));

                    } else {
                        adapter.notifyItemChanged(position);
                    }
                    // -1 marks that nothing is picked, which also stops onDetachedFromWindow from
                    // submitting.
                    adapter.selectedPosition = -1;

                } else {
                    ((Attitude) adapter.getItem(position)).number++;
                    ((Attitude) adapter.getItem(position)).ischecked = true;

                    // The new pick gains one vote and is rebound. Its holder is not on screen in
                    // this branch, so rebinding is how the change reaches the row later.
                    adapter.notifyItemChanged(position);

                    // Only a real previous pick gives its vote back. With -1 there is nothing to
                    // undo.
                    if (adapter.selectedPosition != -1) {
                        ((Attitude) adapter.getItem(adapter.selectedPosition)).number--;
                        ((Attitude) adapter.getItem(adapter.selectedPosition)).ischecked = false;
                    }

                    // The previous pick's bar shrinks by unitHeight, as in the unselect case. If
                    // its holder is not available, notifyItemChanged rebinds the row instead.
                    if (lastVH != null && lastVH instanceof AttitudeAdapter.AttitudeViewHolder) {
                        ViewSizeHelper viewSizeHelper = new ViewSizeHelper(((AttitudeAdapter.AttitudeViewHolder) lastVH).flag);
                        ObjectAnimator.ofInt(viewSizeHelper, "height", viewSizeHelper.getHeight(), viewSizeHelper
                                .getHeight() - adapter.unitHeight).setDuration(200).start();

                        ((AttitudeAdapter.AttitudeViewHolder) lastVH).number.setText(String.valueOf(((Attitude) adapter.getItem
                                (adapter.selectedPosition)).number));

                    } else {
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    }

                    // Assigned last, because the steps above still need the old index.
                    adapter.selectedPosition = position;
                }
            }
        }
    }

}
