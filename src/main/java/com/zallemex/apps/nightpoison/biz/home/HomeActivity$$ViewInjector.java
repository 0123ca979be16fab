/*
 * Binds HomeActivity's views. inject finds three views by id in source, stores the drawer layout
 * in the activity's field, and gives the other two views listeners that call back into the
 * activity; reset clears only that field.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class HomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
    View view;
    // findRequiredView makes inject fail if the id is missing, and the quoted text names what was
    // being bound for that error.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.iv_flytop, "method 'onFlyToTop'");
    view.setOnClickListener(new FlyToTopClickListener(target));
    view = finder.findRequiredView(source, R.id.nav_slideshow, "method 'showSlide'");
    view.setOnClickListener(new ShowSlideClickListener(target));
  }

  public static void reset(HomeActivity target) {
    target.drawerLayout = null;
  }
}
