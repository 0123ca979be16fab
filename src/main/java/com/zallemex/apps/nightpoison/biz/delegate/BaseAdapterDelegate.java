/*
 * Abstract base for per-type delegates of a RecyclerView adapter. Subclasses create view holders
 * and bind items of type T. They may also react when a holder's view is attached or detached. The
 * context comes from the constructor, while the recycler view and the label are set later through
 * setters.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;

public abstract class BaseAdapterDelegate<T, VH extends ClickableViewHolder> {

    public Context context;
    public RecyclerView recyclerView;

    protected int reserveIntA;
    protected int reserveIntB;
    protected int reserveIntC;
    protected int reserveIntD;
    int reserveIntE;
    protected int reserveIntF;
    /**
     * Color resource id for row text. Zero means unset, and VideoAdapterDelegate skips recoloring
     * titles in that case.
     */
    protected int textColorRes;
    protected String label = "";
    protected int labelStyle = 0;

    public BaseAdapterDelegate(Context context) {
        this.context = context;
    }

    public abstract VH createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(T item, VH holder, int position);

    public void onViewAttached(VH holder) {
    }

    public void onViewDetached(VH holder) {
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Replaces both label values together. The label starts as an empty string and the style
     * starts as 0 until this is called.
     */
    public void setLabel(String label, int labelStyle) {
        this.label = label;
        this.labelStyle = labelStyle;
    }

}
