package com.zallemex.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The hook names the app's screens use, pointed at BaseActivity's: getLayoutId gives the layout,
 * getFragment the fragment and getPageTitle the action bar title (none hides the bar).
 */
public abstract class FrameworkActivity extends BaseActivity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    @Override
    public Fragment createFragment() {
        return getFragment();
    }

    public Fragment getFragment() {
        return null;
    }

    @Override
    public Object getActionBarTitle() {
        return getPageTitle();
    }

    public Object getPageTitle() {
        return null;
    }

    /**
     * Data a screen hands to its parts; none by default.
     */
    public Object getData() {
        return null;
    }
}
