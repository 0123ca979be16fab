/*
 * Pull-to-refresh, paged list of video articles that feeds a VideoAdapter and keeps playback from
 * outliving the screen. The base fragment supplies the paging state (page, cursor, pageSize) to
 * createRequest and calls createAdapter, and the adapter it returns is also kept here. Playback
 * stops on pause and on any StopVideo event, by detaching the delegate's current holder.
 */
package com.zallemex.apps.nightpoison.video.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.User;
import com.zallemex.apps.nightpoison.api.request.ArticleVideoListRequest;
import com.zallemex.apps.nightpoison.biz.delegate.VideoAdapterDelegate;
import com.zallemex.apps.nightpoison.event.StopVideo;
import com.zallemex.apps.nightpoison.recycler.LoadMoreAdapter;
import com.zallemex.apps.nightpoison.recycler.SwipeRefreshRecyclerFragment;
import com.zallemex.apps.nightpoison.video.adapter.VideoAdapter;
import com.zallemex.framework.util.DisplayUtil;

public class VideoFragment extends SwipeRefreshRecyclerFragment<Article> {

    VideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Appending the id returned by User.getUserInfo keeps each user's cached list under its
        // own key.
        cacheKey = cacheKey + "_" + User.getUserInfo(context).id;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Sets where the refresh spinner comes to rest while pulling, 100 dp down; false means it
        // is not scaled on the way.
        getSwipeRefreshLayout().setProgressViewEndTarget(false, DisplayUtil.dpToPx(context, 100));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void loadMore() {
        super.loadMore();
    }

    /**
     * The event bus calls this by method name, which is why the unused warning is suppressed. Any
     * StopVideo event stops the current video.
     */
    @SuppressWarnings("unused")
    public void onEvent(StopVideo event) {
        stopPlayback();
    }

    @Override
    public PagedApi<Article> createRequest() {
        return new ArticleVideoListRequest(page, cursor, pageSize);
    }

    @Override
    public LoadMoreAdapter createAdapter() {
        adapter = new VideoAdapter(context);
        return adapter;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
    }

    public void stopPlayback() {
        // adapter is null until createAdapter runs, so a pause or event before that does nothing.
        // Detaching the current holder through the delegate is how playback is stopped.
        if (adapter != null && adapter.delegate != null) {
            VideoAdapterDelegate.VideoHolder holder = adapter.delegate.currentHolder;
            if (holder != null) {
                adapter.delegate.onViewDetached(holder);
            }
        }
    }

}
