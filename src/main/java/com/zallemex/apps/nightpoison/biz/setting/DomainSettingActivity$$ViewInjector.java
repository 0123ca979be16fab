/*
 * Binds the domain screen. inject stores the list view on the target and routes clicks on the save
 * view to onSave through DomainSettingClickListener. reset clears only listView, because the click
 * binding is not held in a field.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class DomainSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.apps.nightpoison.biz.setting.DomainSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
    view.setOnClickListener(
      new DomainSettingClickListener(target)
    );
  }

  public static void reset(com.zallemex.apps.nightpoison.biz.setting.DomainSettingActivity target) {
    target.listView = null;
  }
}
