/*
 * Names the active network type for requests, from the ConnectivityManager's active network info.
 */
package com.zallemex.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * "wifi", "wwan" for a mobile network, or "" when not connected.
     */
    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is not yet connected also gives empty.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any connected network other than Wi-Fi, such as mobile or ethernet, is reported as wwan.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "wwan";
    }

    public static boolean isWifi(Context context) {
        return "wifi".equals(getNetType(context));
    }
}
