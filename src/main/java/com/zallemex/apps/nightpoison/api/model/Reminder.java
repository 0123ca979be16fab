/*
 * Holds reminder data, including level progress, and can store that progress in app preferences.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.content.Context;

import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.framework.model.BaseModel;

// 提醒
public class Reminder extends BaseModel {

    public String title;
    public int skin_id = 1;
    public int comm_id = 2;

    public int level;
    public int left;
    public int target;

    public int act;
    public int sysid;
    public String sysmsg;
    public int number;
    public int msg;

    /**
     * Passes level, target as the max experience, left as the needed experience, and title to
     * AppPrefs. A null reminder throws NullPointerException.
     */
    public static void saveInfo(Context context, Reminder reminder) {
        AppPrefs.setLevel(context, reminder.level);
        AppPrefs.setMaxExp(context, reminder.target);
        AppPrefs.setNeedExp(context, reminder.left);
        AppPrefs.setTitle(context, reminder.title);
    }
}
