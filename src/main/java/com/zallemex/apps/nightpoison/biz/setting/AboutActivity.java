/*
 * Shows a screen with a version label and a button that opens a web page in WebViewActivity.
 * ButterKnife.inject in onCreate fills version and wires button1 to goYinsi, so the label can only
 * be used after that call.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.biz.pub.WebViewActivity;

public class AboutActivity extends SwipeBaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @InjectView(R.id.version)
    TextView version;

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills version and the button1 click binding from the activity's current content; until
        // this runs, version is null.
        ButterKnife.inject(this);
        version.setText("version 1.0.2");
    }

    @Override
    public Object getActionBarTitle() {
        return "关于我们";
    }

    private void initViews() {}

    @OnClick(R.id.button1)
    void goYinsi() {
        // Opens a fixed web address with a fixed title in WebViewActivity, using the context field
        // from the base class.
        WebViewActivity.startWithUrlAndTitle(context, "http://share.app.sampleco.example/app/poison-terms/", "隐私策略");
    }
}
