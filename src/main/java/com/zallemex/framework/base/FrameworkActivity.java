/*
 * Screens extend this for a context field pointing at the activity and null defaults for
 * createFragment and getData.
 */
package com.zallemex.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * BaseActivity for the app's screens: keeps the activity in context, and places no fragment
 * unless a screen overrides createFragment.
 */
public abstract class FrameworkActivity extends BaseActivity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the field is already filled for anything that call runs.
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    /**
     * Data a screen hands to its parts; none by default.
     */
    public Object getData() {
        return null;
    }
}
