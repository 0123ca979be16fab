/*
 * Turns the checked radio button of SettingTextActivity into one of three text size keys and saves
 * it through AppPrefs.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.widget.RadioGroup;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.common.AppPrefs;

class TextSizeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SettingTextActivity activity;

    TextSizeChangeListener(SettingTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than large or small, including -1 from a cleared group, stores middle.
        String textSizeK = "middle";
        if (checkedId == R.id.large) {
            textSizeK = "large";
        } else if (checkedId == R.id.small) {
            textSizeK = "small";
        }
        AppPrefs.setArticleTextSize(activity, textSizeK);
    }
}
