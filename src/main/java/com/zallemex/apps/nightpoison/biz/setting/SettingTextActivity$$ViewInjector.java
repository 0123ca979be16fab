/*
 * Binds the text size screen. inject finds radio_group in source and stores it in radioGroup,
 * failing if the id is absent. reset returns that field to null.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class SettingTextActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.apps.nightpoison.biz.setting.SettingTextActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) view;
  }

  public static void reset(com.zallemex.apps.nightpoison.biz.setting.SettingTextActivity target) {
    target.radioGroup = null;
  }
}
