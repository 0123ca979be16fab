/*
 * Runs once per process before any screen opens. It points both framework context holders at the
 * application, initialises Fresco, then registers a receiver for connectivity changes. The order
 * matters because later requests and drawee views read these globals.
 */
package com.zallemex.apps.nightpoison;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zallemex.framework.AppContext;
import com.zallemex.framework.AppContextHolder;

/**
 * Sets up at start what the screens and requests expect: the application context for requests
 * and preferences, and Fresco for every drawee view.
 */
public class NightApplication extends Application {
    /**
     * Whether the app is in the foreground; AppForegroundUtil sets and clears it.
     */
    public static boolean inForeground;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both holders take the application itself, which outlives every activity, so holding it
        // in a static field keeps no screen in memory.
        AppContext.context = this;
        AppContextHolder.context = this;
        Fresco.initialize(this);
        // A switch from WiFi to a mobile network posts CellularSwitch.
        registerReceiver(new NetSwitchReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
