/*
 * Base RecyclerView holder that listens for clicks on its whole item view and keeps its bound item
 * in the public data field.
 */
package com.zallemex.apps.nightpoison.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallemex.framework.util.AppUtils;

public class ClickableViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public T data;

    public ClickableViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Clicks for which AppUtils.isFastDoubleClick returns true are dropped; the rest reach the
        // onItemClick hook, which does nothing here.
        if (!AppUtils.isFastDoubleClick()) {
            onItemClick(v);
        }
    }

    public void onItemClick(View v) {
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Hands the holder its item; subclasses show it.
     */
    public void bind(T data) {
        setData(data);
    }
}
