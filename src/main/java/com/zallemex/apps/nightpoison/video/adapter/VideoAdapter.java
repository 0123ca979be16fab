/*
 * Shows Article items in a load-more list and hands every video-specific step to one
 * VideoAdapterDelegate. The delegate builds the holders, binds each article with its position, and
 * is told when a video holder enters or leaves the window. The delegate field is public so the
 * owning fragment can reach its current holder and stop playback.
 */
package com.zallemex.apps.nightpoison.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.biz.delegate.VideoAdapterDelegate;
import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;
import com.zallemex.apps.nightpoison.recycler.LoadMoreAdapter;

public class VideoAdapter extends LoadMoreAdapter<Article, ClickableViewHolder> {

    public VideoAdapterDelegate delegate;

    public VideoAdapter(Context context) {
        super(context);
        delegate = new VideoAdapterDelegate(context);
    }

    @Override
    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return delegate.createVideoHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(ClickableViewHolder holder, int position) {
        Article article = getItem(position);
        // The cast relies on createItemViewHolder having returned the delegate's VideoHolder for
        // item positions.
        delegate.bindViewHolder(article, (VideoAdapterDelegate.VideoHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Holders of any other type get only the base class handling.
        if (holder instanceof VideoAdapterDelegate.VideoHolder) {
            delegate.onViewAttached((VideoAdapterDelegate.VideoHolder) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoAdapterDelegate.VideoHolder) {
            delegate.onViewDetached((VideoAdapterDelegate.VideoHolder) holder);
        }
    }

}
