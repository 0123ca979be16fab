/*
 * Expands a collapsed floor list when its more view is tapped. It relies on bind having placed
 * that view at index 4 of the floor container, so the holder must still show the same comment.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class MoreFloorClickListener implements OnClickListener {
    final CommentAdapter.CommentViewHolder holder;
    MoreFloorClickListener(CommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Drop the "more" view and show every collapsed floor
        holder.floorview.removeViewAt(4);
        for (int i = 0; i < holder.floorview.getChildCount(); ++i) {
            holder.floorview.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }
}
