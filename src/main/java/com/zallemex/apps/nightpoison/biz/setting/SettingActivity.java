/*
 * Runs the settings screen: it shows the article text size and the image cache size, keeps the
 * push switch matched to AppPrefs, and opens the text size, about and domain screens. onResume
 * refreshes these values, so changes made on those screens show when the user comes back.
 * CacheSizeTask measures the cache on a plain thread and writes back through the cacheSize field.
 * Clearing goes through a confirm dialog, whose CacheClearDialogListener starts CacheClearTask.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.framework.dialog.AlertDialogFragment;
import com.zallemex.framework.util.LoadingUtils;

public class SettingActivity extends SwipeBaseActivity {

    public static void startFromActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    public static void startFromFragment(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
    }

    @InjectView(R.id.cache_size)
    TextView cacheSize;

    @InjectView(R.id.text_size)
    TextView textSize;

    @InjectView(R.id.push_switch)
    SwitchCompat pushSwitch;

    @InjectView(R.id.layout_switch_url)
    RelativeLayout layoutSwitchUrl;

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public Object getActionBarTitle() {
        return "设置";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // The domain switch row is hidden when the screen is created, and nothing in this class
        // shows it again.
        layoutSwitchUrl.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, so a size chosen in SettingTextActivity appears as soon as that
        // screen closes.
        refreshTextSizeLabel();
        updateCacheSize();
        refreshPushSwitch();
        AppPrefs.getUid(this);
    }

    private void refreshPushSwitch() {
        boolean pushOn = AppPrefs.isPushOn(context);
        // setChecked fires onPushChange when the state differs, which writes the same value back
        // to AppPrefs.
        pushSwitch.setChecked(pushOn);
    }

    @OnClick(R.id.setting_text)
    void goSettingText() {
        SettingTextActivity.start(this);
    }

    private void updateCacheSize() {
        // Starts a new thread on each resume; the result reaches the label only through
        // runOnUiThread in CacheSizeTask.
        new Thread(new CacheSizeTask(this)).start();
    }

    /**
     * 显示文字大小描写
     */
    private void refreshTextSizeLabel() {
        // Unknown or missing keys fall into the else branch, so anything other than large or small
        // shows the middle label. SettingTextActivity uses the same three keys.
        String textSizeK = AppPrefs.getArticleTextSize(this);
        if ("large".equals(textSizeK)) {
            textSize.setText("大");
        } else if ("small".equals(textSizeK)) {
            textSize.setText("小");
        } else {
            textSize.setText("中");
        }
    }


    @OnCheckedChanged(R.id.push_switch)
    void onPushChange(boolean checked) {
        AppPrefs.setPushOn(this, checked);
    }

    @OnClick(R.id.clear_cache)
    void onClearCache() {
        // Skips the dialog when AppUtils.isFastDoubleClick reports a repeated tap.
        if (!AppUtils.isFastDoubleClick()) {
            // Builds a confirm dialog whose only non-null content is the sure_clear_cache text.
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(AlertDialogFragment.TYPE_CONFIRM, null, getString(R.string.sure_clear_cache), null);
            dialog.setClickListener(new CacheClearDialogListener(this));
            dialog.show(getSupportFragmentManager(), "CacheDialog");
        }
    }

    @OnClick(R.id.about_us)
    void onAboutUs() {
        AboutActivity.start(this);
    }

    @OnClick(R.id.switch_url)
    void onSwitchUrl() {
        DomainSettingActivity.start(this);
    }

    private boolean hasToken() {
        String token = AppPrefs.getUid(this);
        return !TextUtils.isEmpty(token);
    }


    /**
     * Clears the image pipeline's disk caches in the background while a loading indicator is
     * shown. It is an inner class, so CacheClearDialogListener creates it through activity.new.
     */
    class CacheClearTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingUtils.showLoading(context, "正在清除缓存...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            Fresco.getImagePipeline().clearDiskCaches();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            LoadingUtils.hideLoading(context);
        }
    }
}
