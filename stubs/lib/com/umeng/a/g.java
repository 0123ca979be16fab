// Stand-in for the Umeng analytics agent (MobclickAgent): no analytics service here; it keeps what it is told in memory.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class g {
    /** Every call in order, e.g. "pageStart:HomeActivity", "event:page_loaded:2". */
    public static final List<String> records = new ArrayList<String>();

    /** onResume */
    public static void a(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    /** onPause */
    public static void b(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    /** onPageStart */
    public static void a(String page) {
        records.add("pageStart:" + page);
    }

    /** onPageEnd */
    public static void b(String page) {
        records.add("pageEnd:" + page);
    }

    /** onEvent */
    public static void b(Context context, String event) {
        records.add("event:" + event);
    }

    /** onEvent with a label */
    public static void b(Context context, String event, String label) {
        records.add("event:" + event + ":" + label);
    }
}
