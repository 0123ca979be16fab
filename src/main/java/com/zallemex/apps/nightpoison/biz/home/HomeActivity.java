/*
 * Main screen: a drawer layout wrapped around the article list fragment. onCreate binds views
 * through ButterKnife, then posts ShowUserInfo so subscribers such as the slide menu can reload
 * the user's name and avatar, then starts an update check whose callback is HomeUpdateListener. A
 * back press closes an open drawer first and otherwise needs confirmation before leaving. The
 * fly-to-top button scrolls the fragment made in createFragment.
 */
package com.zallemex.apps.nightpoison.biz.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.event.ShowUserInfo;
import com.zallemex.apps.nightpoison.biz.home.article.ArticleListFragment;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class HomeActivity extends com.zallemex.apps.nightpoison.biz.base.BaseActivity {

    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    ArticleListFragment homeFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads drawerLayout, which stays null until it is injected.
        ButterKnife.inject(this);

        EventBus.getDefault().post(new ShowUserInfo());

        checkUpdate();
    }

    private void checkUpdate() {
        // The listener, tied to this activity, is handed over first, ahead of the library's other
        // two calls, and it forwards results using this activity's context.
        com.umeng.update.c_2.a(new HomeUpdateListener(this));
        com.umeng.update.c_2.d(false);
        com.umeng.update.c_2.c(context);
    }

    @Override
    public Fragment createFragment() {
        homeFragment = ArticleListFragment.newInstance();
        return homeFragment;
    }


    @Override
    public void onBackPressed() {
        // An open left drawer takes the back press: the drawer is closed and nothing else happens.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            // While AppUtils.isBackConfirmed() returns false, the user only sees a press-again
            // toast; once it returns true, the superclass handles the press.
            if (!AppUtils.isBackConfirmed()) {
                ToastUtils.showToast(this, "再按一次退出应用");
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the given context is expected to be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_flytop)
    void onFlyToTop() {
        // homeFragment is assigned only in createFragment, so this relies on that call having
        // already run.
        homeFragment.scrollToTop();
    }



    @OnClick(R.id.nav_slideshow)
    void showSlide() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
