/*
 * Binds the single text field for EditTextActivity. inject looks up edit_text in source and stores
 * it in editText, failing if the id is missing. reset sets the field back to null.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class EditTextActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.apps.nightpoison.biz.setting.EditTextActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) view;
  }

  public static void reset(com.zallemex.apps.nightpoison.biz.setting.EditTextActivity target) {
    target.editText = null;
  }
}
