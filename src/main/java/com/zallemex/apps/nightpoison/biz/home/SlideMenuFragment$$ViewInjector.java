/*
 * Binds SlideMenuFragment's views. inject finds seven views by id in source, stores six of them in
 * the matching fragment fields, and attaches click listeners to five, each forwarding to one
 * fragment handler. reset sets the six fields back to null.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;

public class SlideMenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SlideMenuFragment target, Object source) {
    View view;
    // findRequiredView makes the whole inject call fail if the id is missing; the quoted text
    // names the field and method being bound, for that error.
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onMoreClick'");
    target.more = (TextView) view;
    view.setOnClickListener(new MoreClickListener(target));
    view = finder.findRequiredView(source, R.id.barrage_toggle, "field 'barrageToggle' and method 'onBulletToggle'");
    target.barrageToggle = (TextView) view;
    view.setOnClickListener(new BulletToggleClickListener(target));
    view = finder.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingClick'");
    target.settings = (TextView) view;
    view.setOnClickListener(new SettingClickListener(target));
    // avatar and user_name are only stored here; their content is filled in later by the
    // fragment's onEvent.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (JuziDraweeView) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.linear_selection, "field 'linearSelection' and method 'onClickLinear'");
    target.linearSelection = (LinearLayout) view;
    view.setOnClickListener(new LinearClickListener(target));
    // linear_head gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.linear_head, "method 'onClickUp'");
    view.setOnClickListener(new UpClickListener(target));
  }

  /**
   * Clears only the field references; the listeners stay attached to the views they were set on.
   */
  public static void reset(SlideMenuFragment target) {
    target.more = null;
    target.barrageToggle = null;
    target.settings = null;
    target.avatar = null;
    target.userName = null;
    target.linearSelection = null;
  }
}
