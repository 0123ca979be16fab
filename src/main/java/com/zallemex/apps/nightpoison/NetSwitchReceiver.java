/*
 * Watches connectivity broadcasts and posts a CellularSwitch event on the default EventBus when
 * the connected network changes from "wifi" to "wwan". The one field, lastType, carries the state
 * between broadcasts. It is seeded at construction and only advanced by broadcasts that report a
 * network.
 */
package com.zallemex.apps.nightpoison;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallemex.apps.nightpoison.event.CellularSwitch;
import com.zallemex.framework.util.NetUtils;

import de.greenrobot.event.EventBus;

/**
 * Hears the connectivity broadcasts and posts CellularSwitch when the network goes from WiFi to a mobile
 * one (非WIFI网络切换); SwipeBaseActivity shows the tip.
 */
class NetSwitchReceiver extends BroadcastReceiver {
    /**
     * The last connected network type, "wifi" or "wwan"; a gap without a network keeps it.
     */
    private String lastType;

    NetSwitchReceiver(Context context) {
        // Seeded here so that the first broadcast is compared against the real starting network.
        lastType = NetUtils.getNetType(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = NetUtils.getNetType(context);
        // With no network the broadcast is dropped and lastType is kept, so wifi, then nothing,
        // then wwan still posts once.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("wifi".equals(lastType) && "wwan".equals(type)) {
            EventBus.getDefault().post(new CellularSwitch());
        }
        // Updated after the check, so each change is compared against the type before it.
        lastType = type;
    }
}
