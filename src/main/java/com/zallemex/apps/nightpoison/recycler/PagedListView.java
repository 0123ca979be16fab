/*
 * Contract for a paged list screen: supplies requests, cache access, adapter and layout manager,
 * and exposes refresh, loadData and loadMore; SwipeRefreshRecyclerFragment implements it.
 */
package com.zallemex.apps.nightpoison.recycler;

import android.support.v7.widget.LinearLayoutManager;

import com.zallemex.apps.nightpoison.api.PagedApi;

/**
 * 简单的列表
 */
public interface PagedListView<T> {
    public PagedApi<T> createRequest();

    public PagedApi<T> loadCache();

    public void saveCache(PagedApi<T> result);

    public String getEmptyText();

    public LoadMoreAdapter createAdapter();

    public LinearLayoutManager createLayoutManager();

    public void refresh();

    public void loadData();

    public void loadMore();
}
