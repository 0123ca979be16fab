/*
 * Decides whether pull-to-refresh may start by checking a chosen set of descendant views rather
 * than the direct child. setSwipeableChildren looks the views up by id once, so call it after they
 * are inflated. canChildScrollUp then asks each visible view whether it can still scroll up.
 */
package com.zallemex.framework.widget.swipe;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class SwipeableRefreshLayout extends SwipeRefreshLayout {
	private View children[];

	public SwipeableRefreshLayout(Context context) {
		super(context);
	}

	public SwipeableRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Before ICE_CREAM_SANDWICH, a list counts as scrolled when its first row is off screen or
	 * pushed above the top padding, and any other view counts as scrolled when its scrollY is
	 * positive.
	 */
	private static boolean canViewScrollUp(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return ViewCompat.canScrollVertically(view, -1);
		} else {
			if (view instanceof AbsListView) {
				final AbsListView absListView = (AbsListView) view;
				return absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
			} else {
				return view.getScrollY() > 0;
			}
		}
	}

	public void setSwipeableChildren(int... ids) {
		assert (ids != null);
		// An id that is not found leaves a null entry, which canChildScrollUp skips.
		children = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
			children[i] = findViewById(ids[i]);
	}

	/**
	 * 任一可见的子view无法再向上滚动时返回false,允许下拉刷新.
	 */
	@Override
	public boolean canChildScrollUp() {
		if (children != null && children.length>0) {
			for (View child : children) {
				if (child != null && child.isShown() && !canViewScrollUp(child)) return false;
			}
		}
		// With no views registered, or none visible and at the top, this returns true, so refresh
		// is blocked.
		return true;
	}
}
