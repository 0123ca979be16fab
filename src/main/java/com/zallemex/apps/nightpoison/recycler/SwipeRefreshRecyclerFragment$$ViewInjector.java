/*
 * Binds the views of SwipeRefreshRecyclerFragment: inject looks up the swipe layout, list and
 * empty view by id in source and assigns them to the fragment's fields, and reset clears them. The
 * fragment calls inject in onViewCreated and reset in onDestroy.
 */
package com.zallemex.apps.nightpoison.recycler;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.JuziSwipeRefreshLayout;
import com.zallemex.framework.widget.EmptyView;

public class SwipeRefreshRecyclerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.apps.nightpoison.recycler.SwipeRefreshRecyclerFragment target, Object source) {
    // The quoted field name is the description ButterKnife's finder reports when a required view
    // is absent.
    target.swipeRefreshLayout = (JuziSwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.recyclerView = (RecyclerView)finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.emptyView = (EmptyView)finder.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
  }

  public static void reset(com.zallemex.apps.nightpoison.recycler.SwipeRefreshRecyclerFragment target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
