/*
 * Static helpers built on the framework's AppUtils. Keyboard calls go through InputMethodManager,
 * and the back check keeps one timestamp shared by every screen. The login check relies on the
 * stored uid, and route opening relies on this app's own intent filters.
 */
package com.zallemex.apps.nightpoison.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * App-level helpers: soft keyboard, back-to-exit, installed apps and routes; repeated taps as the
 * framework's AppUtils tells them.
 */
public class AppUtils extends com.zallemex.framework.util.AppUtils {
    /** A second back press within this time exits. */
    private static final long BACK_CONFIRM_MS = 2000;

    /**
     * 0 means there is no pending first press. Because it is static, a press on one screen counts
     * toward a second press on another.
     */
    private static long lastBackTime;

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it works whichever view in that window has focus.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        hideKeyboard(context, editText);
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        // Focus comes first because the input method is shown only for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT lets the system decline when the user did not explicitly ask for input.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        showKeyboard(activity, editText);
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    /**
     * True for the second back press within BACK_CONFIRM_MS.
     */
    public static boolean isBackConfirmed() {
        // uptimeMillis does not follow wall-clock changes, so resetting the clock cannot fake or
        // block a confirmation.
        long now = SystemClock.uptimeMillis();
        // Example: a first press at 5000 stores 5000. A press at 6500 is 1500 ms later, under
        // 2000, so it returns true and resets to 0. A press at 7600 instead would be 2600 ms
        // later, return false and start a new wait.
        boolean confirmed = lastBackTime != 0 && now - lastBackTime < BACK_CONFIRM_MS;
        // Reset after a confirmed exit, so a third quick press starts over instead of confirming
        // again.
        lastBackTime = confirmed ? 0 : now;
        return confirmed;
    }

    /**
     * A user is logged in once the device has a uid.
     */
    public static boolean isLoggedIn() {
        return AppPrefs.hasUid(null);
    }

    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            // Flags 0 asks only for the basic info; the lookup throws when the package is not
            // installed.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens an in-app route such as an article or web page link with the screen that takes it.
     */
    public static void openRoute(Context context, String route) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        // Restricting the intent to this package keeps other apps from answering the route.
        intent.setPackage(context.getPackageName());
        // Needed when context is not an Activity, because starting an activity from an application
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
