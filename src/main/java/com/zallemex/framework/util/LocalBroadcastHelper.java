/*
 * Registers and unregisters receivers with the app's LocalBroadcastManager, one action per filter,
 * so they get only intents broadcast through that manager within the process; each register needs
 * a matching unregister with the same receiver.
 */
package com.zallemex.framework.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class LocalBroadcastHelper {

    public static void registerAction(Context context, BroadcastReceiver receiver, String action) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
