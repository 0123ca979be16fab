/*
 * Side menu fragment that shows the current user and a few menu entries. Its views are bound
 * through ButterKnife. It registers with the default EventBus in onCreateView and unregisters in
 * onDestroyView; while registered, each ShowUserInfo event reloads the user's name and avatar. The
 * click handlers launch another app or fall back to a web page, open settings, or flip the stored
 * barrage preference along with its icon and label.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.User;
import com.zallemex.apps.nightpoison.event.ShowUserInfo;
import com.zallemex.apps.nightpoison.biz.pub.WebViewActivity;
import com.zallemex.apps.nightpoison.biz.setting.SettingActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.apps.nightpoison.common.ViewUtils;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;
import com.zallemex.framework.dialog.BaseFragment;

import de.greenrobot.event.EventBus;

public class SlideMenuFragment extends BaseFragment {


    /**
     * These fields are set by SlideMenuFragment$$ViewInjector and nulled by ButterKnife.reset in
     * onDestroyView and onDestroy, so they are usable only while the view exists.
     */
    @InjectView(R.id.more)
    TextView more;
    @InjectView(R.id.barrage_toggle)
    TextView barrageToggle;
    @InjectView(R.id.settings)
    TextView settings;
    @InjectView(R.id.avatar)
    JuziDraweeView avatar;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.linear_selection)
    LinearLayout linearSelection;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_slider_menu;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * EventBus calls this for each ShowUserInfo posted while the fragment is registered. Under
     * EventBus's onEvent naming it runs on the posting thread, and it touches views, so posts must
     * come from the main thread. The name is always set. The avatar is loaded only when non-empty,
     * so an empty value keeps the previous image.
     */
    public void onEvent(ShowUserInfo event) {
        User userInfo = User.getUserInfo(context);
        userName.setText(userInfo.name);
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            avatar.setImageURI(userInfo.avatar);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop arriving before reset clears
        // the view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    @OnClick(R.id.more)
    void onMoreClick() {
        // The target package name comes from the package_orname string resource. When that app is
        // installed, it is launched in a new task with the top cleared, and the method returns.
        if (AppUtils.isAppInstalled(context, getString(R.string.package_orname))) {
            try {
                // getLaunchIntentForPackage can return null. setFlags would then throw, and the
                // catch lets control reach the web fallback, as it does for any other failure.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(getString(R.string.package_orname));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the app is not installed or launching it threw: opens a fixed page in
        // WebViewActivity instead.
        WebViewActivity.startWithUrl(context, "http://m.app.example");
    }

    @OnClick(R.id.settings)
    void onSettingClick() {
        SettingActivity.startFromActivity(context);
    }

    @OnClick(R.id.linear_head)
    void onClickUp() {

    }
    @OnClick(R.id.linear_selection)
    void onClickLinear() {

    }

    @OnClick(R.id.barrage_toggle)
    void onBulletToggle() {
        // The icon and label are chosen from the value before the flip, and then the inverse is
        // stored. For example, if true is read, the on icon and first label are shown and false is
        // saved; the next click reads false and switches to the off icon.
        boolean barrage = AppPrefs.isBarrageOn(context);
        if (barrage) {
            ViewUtils.setDrawableLeft(R.drawable.ic_menu_barrage_on, barrageToggle);
            barrageToggle.setText("打开弹幕");
        } else {
            ViewUtils.setDrawableLeft(R.drawable.ic_menu_barrage_off, barrageToggle);
            barrageToggle.setText("关闭弹幕");
        }
        AppPrefs.setBarrageOn(context, !barrage);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the view through the base class and binds it before registering, so the view
        // fields are already set when the first event arrives.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        // Registered with each view, as onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

}
