/*
 * Backs a RecyclerView with a linked list of items plus one footer row at the end while hasMore is
 * set; the footer shows a LoadMoreView. The footer is always the last position, gets view type
 * TYPE_LOAD_MORE and is bound with the current loadState. Every other position maps straight onto
 * the list and is created and bound by the subclass. The setLoadMore methods move the footer
 * between states and notify the RecyclerView, while the list mutators only change the list, so
 * callers notify after them.
 */
package com.zallemex.apps.nightpoison.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.framework.widget.LoadMoreView;

import java.util.LinkedList;
import java.util.List;

public abstract class LoadMoreAdapter<T, VH extends ClickableViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item view types from the subclass must differ from this value, or onCreateViewHolder would
     * build that row as a footer.
     */
    public static final int TYPE_LOAD_MORE = 100;

    private LinkedList<T> items = new LinkedList<T>();
    public Context context;
    public RecyclerView recyclerView;

    private boolean hasMore = false;
    private boolean loadMoreEnabled = true;

    private LoadMoreView.LoadState loadState = LoadMoreView.LoadState.STATE_DEFAULT;

    public LoadMoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One more than the list while the footer is shown: 5 items with hasMore give 6 rows, with
        // the footer at position 5.
        return hasMore ? items.size() + 1 : items.size();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public T getItem(int position) {
        // The footer row has no item, so its position yields null; other positions index the list
        // directly.
        return (hasMore && position == getItemCount() - 1) ? null : items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Item rows get the base adapter's default type, which onCreateViewHolder passes on to
        // createItemViewHolder.
        return (hasMore && position == getItemCount() - 1) ? TYPE_LOAD_MORE : super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LOAD_MORE ? createLoadMoreViewHolder(parent) : createItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            bindLoadMoreViewHolder((LoadMoreViewHolder) holder);
        } else {
            // Unchecked cast: every non-footer holder comes from createItemViewHolder, so it is a
            // VH.
            bindItemViewHolder((VH)holder, position);
        }
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(VH holder, int position);

    public LoadMoreViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        return new LoadMoreViewHolder(new LoadMoreView(parent.getContext()));
    }

    public void bindLoadMoreViewHolder(LoadMoreViewHolder holder) {
        holder.loadMoreView.setState(loadState);
    }

    public List<T> getItems() {
        // Returns the live list, not a copy; changes made through it bypass adapter notifications,
        // as the mutators below do.
        return items;
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<T> items) {
        if(items != null) {
            this.items.addAll(items);
        }
    }

    public T removeItemAt(int position) {
        return items.remove(position);
    }

    public void addFirstItem(T item) {
        if(item != null) {
            this.items.addFirst(item);
        }
    }

    public boolean removeItem(T item) {
        if(item != null) {
            // Removes only the first element equal to item.
            return items.remove(item);
        }
        return false;
    }

    public void addAllFirst(List<T> items) {
        if (items != null) {
            // Walks the new items from the end, so the repeated addFirst keeps their order at the
            // front: [c] plus [a, b] gives [a, b, c].
            for (int i = items.size() - 1; i >= 0; i--) {
                this.items.addFirst(items.get(i));
            }
        }
    }

    public void setLoadMoreIdle() {
        // With load-more disabled, no footer is added or refreshed.
        if (loadMoreEnabled) {
            // If the footer is already present, only its state changes and the last row is
            // redrawn.
            if (hasMore) {
                loadState = LoadMoreView.LoadState.STATE_DEFAULT;
                notifyItemChanged(getItemCount() - 1);
            } else {
                hasMore = true;
                loadState = LoadMoreView.LoadState.STATE_DEFAULT;
                // The count now includes the footer, so its position is one less.
                notifyItemInserted(getItemCount() - 1);
            }
        }
    }

    public void setLoadMoreLoading() {
        // Without a footer there is nothing to show the state on, so loadState is left unchanged.
        if (hasMore) {
            loadState = LoadMoreView.LoadState.STATE_LOADING;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setLoadMoreLoadAll() {
        if (hasMore) {
            loadState = LoadMoreView.LoadState.STATE_LOAD_ALL;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public boolean isLoadingMore() {
        return hasMore && loadState == LoadMoreView.LoadState.STATE_LOADING;
    }

    public boolean hasLoadMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        // Changes the row count without notifying, so the caller must tell the RecyclerView that
        // the footer was added or removed.
        this.hasMore = hasMore;
    }

    public void setLoadMoreEnabled(boolean enable) {
        // Disabling also hides the footer and enabling shows it, both without a notification;
        // while disabled, setLoadMoreIdle does nothing but setHasMore can still turn the footer
        // on.
        loadMoreEnabled = enable;
        hasMore = enable;
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreView loadMoreView;

        LoadMoreViewHolder(final View root) {
            super(root);
            loadMoreView = (LoadMoreView) root;
        }
    }
}
