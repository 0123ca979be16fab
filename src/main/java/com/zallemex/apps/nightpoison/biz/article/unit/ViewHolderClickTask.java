/*
 * A Runnable that, when run, performs a click on the given RecyclerView holder's item view, which
 * fires whatever click listener that view holds.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.support.v7.widget.RecyclerView;

class ViewHolderClickTask implements Runnable {
    final AttitudeView attitudeView;
    final RecyclerView.ViewHolder holder;

    ViewHolderClickTask(AttitudeView attitudeView, RecyclerView.ViewHolder holder) {
        this.attitudeView = attitudeView;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.itemView.performClick();
    }
}
