/*
 * Reads and writes a view's requested width and height through its LayoutParams, which must
 * already be set or each call throws NullPointerException.
 */
package com.zallemex.apps.nightpoison.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * View Size
 */
public class ViewSizeHelper {
    private View view;

    public ViewSizeHelper(View view) {
        this.view = view;
    }

    /**
     * Returns the layout value, which can be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than
     * pixels, and is not the measured width.
     */
    public int getWidth() {
        return this.view.getLayoutParams().width;
    }

    public void setWidth(int w) {
        // Passing the params back through setLayoutParams makes the view request a new layout; the
        // same holds in setHeight.
        ViewGroup.LayoutParams lp = this.view.getLayoutParams();
        lp.width = w;
        this.view.setLayoutParams(lp);
    }

    public int getHeight() {
        return this.view.getLayoutParams().height;
    }

    public void setHeight(int h) {
        ViewGroup.LayoutParams lp = this.view.getLayoutParams();
        lp.height = h;
        this.view.setLayoutParams(lp);
    }
}
