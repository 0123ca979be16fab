// Host-side stand-in for the Umeng analytics service behind the served SDK's MobclickAgent: it reports to no server and keeps each call in memory.
package com.zallemex.host;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    /** Every call in order, e.g. "pageStart:HomeActivity", "event:page_loaded:2". */
    public static final List<String> records = new ArrayList<String>();

    /**
     * Empty, so MobclickAgent's own static initializer never runs under Robolectric.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    @Implementation
    protected static void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    @Implementation
    protected static void onPageStart(String page) {
        records.add("pageStart:" + page);
    }

    @Implementation
    protected static void onPageEnd(String page) {
        records.add("pageEnd:" + page);
    }

    @Implementation
    protected static void onEvent(Context context, String event) {
        records.add("event:" + event);
    }

    @Implementation
    protected static void onEvent(Context context, String event, String label) {
        records.add("event:" + event + ":" + label);
    }
}
