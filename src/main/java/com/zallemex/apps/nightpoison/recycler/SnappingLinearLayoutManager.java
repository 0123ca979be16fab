/*
 * ListLayoutManager whose smooth scrolls end with the target item at the start of the list.
 * smoothScrollToPosition builds a fresh SnapToStartScroller for each call, sets the target and
 * hands it to startSmoothScroll.
 */
package com.zallemex.apps.nightpoison.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class SnappingLinearLayoutManager extends ListLayoutManager {

    public SnappingLinearLayoutManager(
            Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SnappingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new SnapToStartScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class SnapToStartScroller extends LinearSmoothScroller {

        public SnapToStartScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction toward the target comes from the outer layout manager, so the scroller
            // follows its orientation and reverse setting.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Vertical scrolls stop with the target's top at the list's top; horizontal snapping
            // keeps LinearSmoothScroller's default.
            return SNAP_TO_START;
        }
    }
}
