/*
 * Wires the settings screen's views to SettingActivity. inject stores four views in its fields and
 * attaches one listener object per action, each calling the matching method on the target. reset
 * nulls only the four fields. Every lookup uses findRequiredView, so a layout lacking any of these
 * ids fails at inject instead of leaving a null field.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.apps.nightpoison.biz.setting.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cacheSize'");
    target.cacheSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_size, "field 'textSize'");
    target.textSize = (TextView) view;
    // The push switch is both a field and an event source; its checked changes go to
    // onPushChange.
    view = finder.findRequiredView(source, R.id.push_switch, "field 'pushSwitch' and method 'onPushChange'");
    target.pushSwitch = (SwitchCompat) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new PushSwitchListener(target)
    );
    // layoutSwitchUrl is only stored here; SettingActivity uses it to hide that row in onCreate.
    view = finder.findRequiredView(source, R.id.layout_switch_url, "field 'layoutSwitchUrl'");
    target.layoutSwitchUrl = (RelativeLayout) view;
    // The remaining click bindings follow one pattern: setting_text goes to goSettingText,
    // clear_cache to onClearCache, about_us to onAboutUs and switch_url to onSwitchUrl.
    view = finder.findRequiredView(source, R.id.setting_text, "method 'goSettingText'");
    view.setOnClickListener(
      new SettingTextClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.clear_cache, "method 'onClearCache'");
    view.setOnClickListener(
      new ClearCacheClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.about_us, "method 'onAboutUs'");
    view.setOnClickListener(
      new AboutUsClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.switch_url, "method 'onSwitchUrl'");
    view.setOnClickListener(
      new SwitchUrlClickListener(target)
    );
  }

  public static void reset(com.zallemex.apps.nightpoison.biz.setting.SettingActivity target) {
    target.cacheSize = null;
    target.textSize = null;
    target.pushSwitch = null;
    target.layoutSwitchUrl = null;
  }
}
