/*
 * Shows a paged list in a RecyclerView under a pull-to-refresh layout and acts as the callback for
 * its own PagedApi requests. onViewCreated binds the views, takes the adapter and layout manager
 * from subclass hooks, attaches a LoadMoreScrollListener and calls refresh. refresh and onRefresh
 * reset page and cursor before loadData sends the subclass's request, while loadMore advances page
 * first. Successes append items and store the response's ts in cursor, with a first page replacing
 * the list and writing the cache file; failures restore the cached list or undo the page step.
 */
package com.zallemex.apps.nightpoison.recycler;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.widget.JuziSwipeRefreshLayout;
import com.zallemex.framework.dialog.BaseFragment;
import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.request.RequestCallback;
import com.zallemex.framework.util.FileUtil;
import com.zallemex.framework.util.ToastUtils;
import com.zallemex.framework.widget.EmptyView;

import java.io.File;
import java.util.List;

/**
 * 下拉刷新的RecyclerView Fragment
 */
public abstract class SwipeRefreshRecyclerFragment<T> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,PagedListView<T>,RequestCallback {
    /**
     * Filled by ButterKnife.inject in onViewCreated and set back to null by ButterKnife.reset in
     * onDestroy.
     */
    @InjectView(R.id.swipe_refresh_layout)
    JuziSwipeRefreshLayout swipeRefreshLayout;
    @InjectView(android.R.id.list)
    RecyclerView recyclerView;
    @InjectView(android.R.id.empty)
    EmptyView emptyView;

    private LoadMoreAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Cache file path built in onAttach from the activity's cache directory and the concrete class
     * name, such as cache_NewsFragment inside it, so loadCache and saveCache need onAttach to have
     * run.
     */
    protected String cacheKey;
    public String simpleName;
    /**
     * page counts from 1 and steps with loadMore; cursor holds the ts of the last successful
     * response and returns to 0 on refresh.
     */
    protected int page = 1;
    protected int pageSize = 30;
    protected long cursor = 0;

    /**
     * Failures end up in onLoadFailure, which falls back to the cache when the list is empty.
     */
    @Override
    public void onFailure(BaseRequest request) {
        // The cast needs every request sent with this fragment as its callback to be a PagedApi.
        onLoadFailure((PagedApi<T>) request);
    }

    /**
     * Every success, first page or later, is handled by onLoadSuccess.
     */
    @Override
    public void onSuccess(BaseRequest request) {
        onLoadSuccess((PagedApi<T>) request);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        simpleName = this.getClass().getSimpleName();
        cacheKey = getActivity().getCacheDir() + File.separator + "cache_" + simpleName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_swipe_recyclerview;
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new SnappingLinearLayoutManager(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.inject(this, view);

        if (emptyView != null) {
            emptyView.setEmptyImage(R.drawable.default_empty_light);
            emptyView.setTextColor(getResources().getColor(R.color.default_empty_text_color_light));
            // The empty view shows its loading state until the first response arrives.
            emptyView.showLoading();
        }

        adapter = createAdapter();

        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener gets the same layout manager the list uses, since it reads the last
        // completely visible position from it.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));
        adapter.setRecyclerView(recyclerView);
        swipeRefreshLayout.setColorSchemeResources(R.color.slider_pane_dark, R.color.white);
        swipeRefreshLayout.setOnRefreshListener(this);
        refresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        System.gc();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void refresh() {
        page = 1;
        cursor = 0;
        loadData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadData() {
        PagedApi<T> request = createRequest();
        // A null request starts nothing, so no callback arrives and the refresh indicator is left
        // as it is.
        if(request != null){
           request.get(context, this);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        cursor = 0;
        loadData();
    }

    @Override
    public void loadMore() {
        // Needs the adapter to report more data, no load-more already running and no pull refresh
        // in progress; page rises before loadData, and onLoadFailure lowers it again if that page
        // fails.
        if (adapter.hasLoadMore() && !adapter.isLoadingMore() && !swipeRefreshLayout.isRefreshing()) {
            page++;
            adapter.setLoadMoreLoading();
            loadData();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public PagedApi<T> loadCache() {
        return (PagedApi<T>) FileUtil.readObject(cacheKey);
    }

    @Override
    public void saveCache(PagedApi<T> result) {
        FileUtil.writeObject(cacheKey, result, false);
    }

    public void onLoadFailure(PagedApi<T> response) {
        setRefreshing(false);
        // With nothing shown, a cache entry with non-null items stands in for the failed load;
        // otherwise the empty view appears and load-more goes to its load-all state.
        if (adapter.isEmpty()) {
            PagedApi<T> cached = loadCache();
            if(cached != null && cached.items != null){
                emptyView.setVisibility(View.GONE);
                adapter.addAll(cached.items);
                // The next page follows the cached one, as after a successful first page.
                cursor = cached.ts;
                adapter.setLoadMoreIdle();
                adapter.notifyDataSetChanged();
            }else {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setEmptyText(getEmptyText());
                emptyView.showEmpty();
                adapter.setLoadMoreLoadAll();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // A timeout puts load-more in its load-all state; other errors return it to idle.
            if (response.isTimeout()) {
                adapter.setLoadMoreLoadAll();
            } else {
                adapter.setLoadMoreIdle();
            }
            // A failed first page shows a toast of the form message(code); a failed later page
            // lowers page, so if page 3 fails, page becomes 2 and the next loadMore asks for 3
            // again.
            if (page == 1) {
                ToastUtils.showToast(context,  (response.getErrorMessage() + "(" + response.getErrorCode() + ")"));
            } else {
                page--;
            }
        }
    }

    public void onLoadSuccess(PagedApi<T> response) {
        setRefreshing(false);
        if (page == 1) {
            // An empty first page shows the empty text but leaves the adapter's items as they
            // were; a non-empty one clears the adapter and saves this response as the cache.
            if (response.items == null || response.items.isEmpty()) {
                emptyView.setEmptyText(getEmptyText());
                emptyView.showEmpty();
            } else {
                emptyView.setVisibility(View.GONE);
                adapter.clear();
                adapter.notifyDataSetChanged();
                saveCache(response);
            }
        }
        // size is the count before the new items are added; with 30 before and 30 new, the
        // insertion is reported from position 29 for 30 items.
        int size = adapter.getItemCount();
        addItems(response.items);
        if (response.items == null || response.items.isEmpty()) {
            adapter.setLoadMoreLoadAll();
        } else {
            adapter.setLoadMoreIdle();
            adapter.notifyItemRangeInserted(size - 1, response.items.size());
        }
        // Every success updates cursor, empty pages included.
        cursor = response.ts;
    }

    public void addItems(List<T> items) {
        adapter.addAll(items);
    }

    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getEmptyText() {
        // Default empty-state text, which subclasses can override.
        return "小助手找不到更多数据";
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public void setRefreshEnabled(boolean enabled){
        swipeRefreshLayout.setEnabled(enabled);
    }

    public JuziSwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public boolean isRefreshing(){
        return swipeRefreshLayout.isRefreshing();
    }
}
