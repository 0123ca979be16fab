/*
 * Binds the about screen's views. inject looks up the version label and the button1 view in
 * source, stores the label on the target and routes button1 clicks to goYinsi through
 * PrivacyClickListener. reset clears only the stored label.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.apps.nightpoison.biz.setting.AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = (TextView) view;
    view = finder.findRequiredView(source, R.id.button1, "method 'goYinsi'");
    view.setOnClickListener(
      new PrivacyClickListener(target)
    );
  }

  public static void reset(com.zallemex.apps.nightpoison.biz.setting.AboutActivity target) {
    target.version = null;
  }
}
