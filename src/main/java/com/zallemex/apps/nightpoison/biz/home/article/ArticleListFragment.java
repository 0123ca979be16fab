/*
 * Shows the paged, pull-to-refresh article list. The base fragment builds the request through
 * createRequest and the list through createAdapter. Network results come in through onSuccess and
 * onFailure and go on to the paged load handling. A successful load also records an analytics
 * event labeled with the current page number.
 */
package com.zallemex.apps.nightpoison.biz.home.article;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.api.ArticleListApi;
import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.biz.home.adapter.ArticleListAdapter;
import com.zallemex.apps.nightpoison.recycler.LoadMoreAdapter;
import com.zallemex.apps.nightpoison.recycler.SwipeRefreshRecyclerFragment;
import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.util.ChannelUtils;
import com.zallemex.umeng.share.AnalyticsHelper;

public class ArticleListFragment extends SwipeRefreshRecyclerFragment {
    ArticleListAdapter adapter;
    String channel = null;

    @Override
    public void onFailure(BaseRequest request) {
        // The cast assumes every request reported here is the PagedApi built in createRequest.
        onLoadFailure((PagedApi) request);
    }

    @Override
    public void onSuccess(BaseRequest request) {
        onLoadSuccess((PagedApi) request);
    }

    public static ArticleListFragment newInstance() {
        Bundle bundle = new Bundle();
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        setRefreshEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadSuccess(PagedApi data) {
        super.onLoadSuccess(data);
        AnalyticsHelper.recordEventWithLabel(context, "page_loaded", page + "");
    }

    @Override
    public void onLoadFailure(PagedApi data) {
        super.onLoadFailure(data);
    }

    /**
     * The channel is read once and kept in the field, then cut down to a bare vendor name when it
     * contains one of two fixed substrings. A channel containing both ends as the first, because
     * after the first replacement the value no longer contains the second substring.
     */
    @Override
    public PagedApi createRequest() {
        if(channel==null){
            channel = ChannelUtils.getChannel(context);
        }
        if(channel.contains("baidu")){
            channel = "baidu";
        }
        if(channel.contains("huawei")){
            channel = "huawei";
        }
        return new ArticleListApi(page, cursor,channel);
    }

    @Override
    public LoadMoreAdapter createAdapter() {
        adapter = new ArticleListAdapter(context);
        return adapter;
    }

    public void scrollToTop(){
        getRecyclerView().scrollToPosition(0);
    }

}
