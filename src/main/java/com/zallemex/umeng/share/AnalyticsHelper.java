package com.zallemex.umeng.share;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计数据帮助类
 */
public class AnalyticsHelper {
    /**
     * 调用Activity的onPause()方法时调用
     */
    public static void onPause(Context context) {
        // Each helper forwards its arguments to MobclickAgent unchanged. Nothing here checks for a null
        // context or empty names.
        MobclickAgent.onPause(context);
    }

    /**
     * 调用Activity的onResume()方法时调用
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * 统计Fragment，页面起始时间
     */
    public static void onPageStart(String fragmentName) {
        // Start and end calls should use the same fragmentName.
        MobclickAgent.onPageStart(fragmentName);
    }

    /**
     * 统计Fragment,页面结束时间
     */
    public static void onPageEnd(String fragmentName) {
        MobclickAgent.onPageEnd(fragmentName);
    }

    /**
     * 统计事件
     */
    public static void recordEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /**
     * 统计事件,标签统计
     */
    public static void recordEventWithLabel(Context context, String event, String label) {
        MobclickAgent.onEvent(context, event, label);
    }
}
