/*
 * Base screen that builds a shared layout, can swap in subclass layouts for the content area and
 * the action bar, wires up the built-in action bar, and places the fragment returned by
 * createFragment. Each instance registers with AppUtils and with a local broadcast receiver in
 * onCreate and undoes both in onDestroy, so an ACTION_FINISH_ALL broadcast can finish each
 * instance still registered. Resume and pause report page start and end to AnalyticsHelper under
 * the class's simple name. Fragment changes are committed allowing state loss. After state is
 * saved, the fragment manager's saved flag is cleared through reflection.
 */
package com.zallemex.framework.base;

import android.content.BroadcastReceiver;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.zallemex.framework.R;
import com.zallemex.framework.util.AppUtils;
import com.zallemex.framework.util.LocalBroadcastHelper;
import com.zallemex.framework.util.Logger;
import com.zallemex.framework.widget.CustomActionBar;
import com.zallemex.umeng.share.AnalyticsHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements CustomActionBar.ActionBarListener {

    /**
     * Simple class name, used both as the log tag and as the analytics page name.
     */
    protected String className;
    public FragmentActivity activity;
    private CustomActionBar actionBar;
    private BroadcastReceiver finishAllReceiver = new FinishAllReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        className = this.getClass().getSimpleName();
        Logger.logInfo(className, "onCreate");
        activity = this;
        AppUtils.addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        LocalBroadcastHelper.registerAction(this, finishAllReceiver, "com.zallemex.framework.ACTION_FINISH_ALL");

        // A nonzero id replaces the fragment_container placeholder with the inflated layout, at
        // position 0 of its parent. Fragment methods that target R.id.fragment_container then need
        // a view with that id inside that layout.
        int resId = getLayoutResId();
        if (resId != 0) {
            View view = View.inflate(this, resId, null);
            View placeholder = findViewById(R.id.fragment_container);
            ((ViewGroup) placeholder.getParent()).addView(view, 0);
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }

        // A custom action bar layout replaces the built-in bar and leaves actionBar null, so
        // getCustomActionBar then returns null.
        int actionId = getActionBarLayoutResId();
        if (actionId != 0) {
            View view = View.inflate(this, actionId, null);
            View placeholder = findViewById(R.id.action_bar);
            ((ViewGroup) placeholder.getParent()).addView(view, 0);
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        } else {
            actionBar = (CustomActionBar) findViewById(R.id.action_bar);
            actionBar.setTitle(getActionBarTitle());
            actionBar.getLeftButton().setOnClickListener(new LeftClickListener(this));
            actionBar.getRightButton().setOnClickListener(new RightClickListener(this));
            // Called once here with the buttons so subclasses can set them up. Real taps go
            // through LeftClickListener to onBackPressed2 and through RightClickListener to
            // onActionClick.
            onLeftButtonClick(actionBar.getLeftButton());
            onRightButtonClick(actionBar.getRightButton());
        }


        // createFragment may return null, in which case no fragment is placed.
        Fragment fragment = createFragment();
        if (fragment != null) {
            replaceFragment(fragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logInfo(className, "onResume");
        // Matched by onPageEnd and onPause in onPause under the same name.
        AnalyticsHelper.onPageStart(className);
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logInfo(className,"onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logInfo(className,"onPause");
        AnalyticsHelper.onPageEnd(className);
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logInfo(className, "onDestroy");
        LocalBroadcastHelper.unregister(this, finishAllReceiver);
        AppUtils.removeActivity(this);
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Zero keeps the built-in CustomActionBar.
     */
    public int getActionBarLayoutResId() {
        return 0;
    }

    /**
     * The action bar title: a String or string resource id; null hides the bar.
     */
    public Object getActionBarTitle() {
        return null;
    }

    @Override
    public void onBackPressed2() {
        if (!AppUtils.isRootActivity()) {
            finish();
        }
    }

    @Override
    public void onActionClick() {
        if (AppUtils.isRootActivity()) {

        }
    }

    @Override
    public void onLeftButtonClick(ImageButton imageButton) {

    }

    @Override
    public void onRightButtonClick(Button button) {

    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionBarTitle(Object text) {
        actionBar.setTitle(text);
    }

    public CustomActionBar getCustomActionBar() {
        return actionBar;
    }

    /**
     * Every fragment helper commits with commitAllowingStateLoss, which does not throw after state
     * is saved, but the change may be lost if the activity is restored.
     */
    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * Without a container id, fragments go into R.id.fragment_container.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, tag).commitAllowingStateLoss();
    }

    public void addFragment(int containerViewId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commitAllowingStateLoss();
    }

    public void replaceFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
    }

    public abstract Fragment createFragment();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        noteFragmentStateNotSaved();
    }

    // Clears the fragment manager's "state saved" flag through reflection on Activity.mFragments
    private void noteFragmentStateNotSaved() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Class cls = getClass();

                // Walks up from the runtime class until it reaches one whose simple name is
                // Activity. Going past Object makes cls null, and the resulting exception lands in
                // the catch below, which logs it.
                do {
                    cls = cls.getSuperclass();
                } while (!"Activity".equals(cls.getSimpleName()));

                Field fragmentMgrField = cls.getDeclaredField("mFragments");
                fragmentMgrField.setAccessible(true);

                Object fragmentMgr = fragmentMgrField.get(this);
                Method noteStateNotSavedMethod = fragmentMgr.getClass().getDeclaredMethod("noteStateNotSaved");

                noteStateNotSavedMethod.invoke(fragmentMgr);
                Logger.logDebug("DLOutState", "Successful call for noteStateNotSaved!!!");
            } catch (Exception ex) {
                Logger.logError("DLOutState", "Exception on worka FM.noteStateNotSaved :" + ex);
            }
        }
    }
}
