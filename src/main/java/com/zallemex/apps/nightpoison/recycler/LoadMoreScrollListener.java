/*
 * Asks a PagedListView for its next page when scrolling comes to rest with the final adapter item
 * completely visible, unless the latest scroll step turned canLoadMore off.
 */
package com.zallemex.apps.nightpoison.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;
    private PagedListView pagedListener;

    boolean canLoadMore = true;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager,
                                  PagedListView pagedListener) {
        this.layoutManager = layoutManager;
        this.pagedListener = pagedListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();
            // With 50 items the check passes only when position 49 is fully shown; the fragment's
            // loadMore still checks the adapter before requesting.
            if (lastVisibleItem == totalItemCount - 1 && canLoadMore) {
                pagedListener.loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a step that moves both left and up, with dx and dy below zero, clears the flag; any
        // other step sets it again.
        if (dx < 0 && dy < 0) {
            canLoadMore = false;
        }else {
            canLoadMore = true;
        }
    }
}
