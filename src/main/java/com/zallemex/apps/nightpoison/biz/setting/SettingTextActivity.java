/*
 * Shows three radio choices for article text size and checks the one stored in AppPrefs. From then
 * on, TextSizeChangeListener saves each new choice.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;

public class SettingTextActivity extends SwipeBaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingTextActivity.class));
    }

    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public Object getActionBarTitle() {
        return "字号设置";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        String textSizeK = AppPrefs.getArticleTextSize(this);
        // Unknown or absent values select the middle button, which matches the default that
        // SettingActivity shows.
        if ("large".equals(textSizeK)) {
            radioGroup.check(R.id.large);
        } else if ("small".equals(textSizeK)) {
            radioGroup.check(R.id.small);
        } else {
            radioGroup.check(R.id.middle);
        }

        // Attached only after the initial check, so restoring the stored choice does not write it
        // back to AppPrefs.
        radioGroup.setOnCheckedChangeListener(new TextSizeChangeListener(this));
    }
}
