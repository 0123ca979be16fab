/*
 * Sends android.util.Log output through one static switch, with short overloads that use the fixed
 * tag.
 */
package com.zallemex.framework.util;

import android.util.Log;

public class Logger {

    // Constants
    // ============================================================================================
    public static final String TAG = "TAG";

    // Fields
    // ============================================================================================
    public static boolean enabled = false;

    // Methods
    // ============================================================================================
    public static void setEnabled(boolean enabled){
        Logger.enabled = enabled;
    }

    /**
     * The one-argument forms all log under the tag "TAG".
     */
    public static void logDebug(String msg){
        logDebug(TAG, msg);
    }

    public static void logInfo(String msg){
        logInfo(TAG, msg);
    }

    public static void logError(String msg){
        logError(TAG, msg);
    }

    public static void logInfo(String tag, String msg){
        if(enabled) Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg){
        if(enabled) Log.d(tag, msg);
    }

    public static void logError(String tag, String msg){
        if(enabled) Log.e(tag, msg);
    }
}
