/*
 * Static helpers: device facts from Build and system services, a click throttle sharing one
 * timestamp across all callers, and a list of open activities that stays accurate only if every
 * addActivity is matched by removeActivity.
 */
package com.zallemex.framework.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Device facts for requests, the open screens, and the guard against double clicks.
 */
public class AppUtils {
    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // An empty string when Wi-Fi reports no connection info.
        return wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getMacAddress();
    }

    /**
     * The phone number, empty where the system does not give it out.
     */
    public static String getMobile(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getLine1Number();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * True when the previous call came less than 500 ms ago.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // The first call is never fast since lastClickTime starts at 0; calls at 1000, 1300 and
        // 1900 ms give false, true and false, because each call, fast or not, moves the timestamp.
        boolean fast = lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static void addActivity(Activity activity) {
        // Activities are held here until removeActivity is called.
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * True while at most one screen is open.
     */
    public static boolean isRootActivity() {
        // An empty list also counts as root.
        return activities.size() <= 1;
    }
}
