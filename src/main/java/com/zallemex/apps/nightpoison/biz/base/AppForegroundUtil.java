/*
 * Answers whether this app's process is in the foreground by scanning running processes, and keeps
 * NightApplication.inForeground in step: the base activities mark it on restart and unmark it on
 * stop. Clearing only happens once the scan no longer reports foreground. The same scan gates the
 * cellular-network warning dialog.
 */
package com.zallemex.apps.nightpoison.biz.base;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.zallemex.apps.nightpoison.NightApplication;
import com.zallemex.framework.dialog.AlertDialogFragment;

import java.util.List;

/**
 * Process-wide foreground checks plus the flag stored in NightApplication.inForeground, which
 * activity lifecycle callbacks set and clear.
 */
public class AppForegroundUtil {

    /**
     * 判断app是否是在界面前台显示
     */
    public static boolean isAppInForeground(Context ctx) {
        // Answers true only if a running process carries this package's name with foreground
        // importance; a null process list counts as background.
        ActivityManager am = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = ctx.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        if (procList != null) {
            for (ActivityManager.RunningAppProcessInfo appProc : procList) {
                if (appProc.processName.equals(packageName)
                        && appProc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 标记 app 在前台显示
     *
     * @param ctx
     */
    public static void markAppForeground(Context ctx) {
        if (!NightApplication.inForeground) {
            NightApplication.inForeground = true;
        }
    }

    /**
     * 标记 app 不在前台显示
     *
     * @param ctx
     */
    public static void unmarkAppForeground(Context ctx) {
        // Because the scan must also report background, stopping one activity while another is
        // still in front leaves the flag set.
        if (!AppForegroundUtil.isAppInForeground(ctx) && NightApplication.inForeground) {
            NightApplication.inForeground = false;
        }
    }

    /**
     * 非WIFI网络切换
     *
     * @param activity
     * @param showTip
     */
    public static void showCellularNetTip(FragmentActivity activity, boolean showTip) {
        // The warning appears only when showTip is true and the process is in the foreground; the
        // swipe activity passes its resumed state as showTip.
        if (AppForegroundUtil.isAppInForeground(activity) && showTip) {
            AlertDialogFragment fragment = AlertDialogFragment.newInstance(AlertDialogFragment.TYPE_CONFIRM, null, "温馨提示", "您已从WiFi环境切换到2G/3G/4G环境，可能会耗费您更多的流量。");
            fragment.show(activity.getSupportFragmentManager(), "net_tip");
            // The confirm listener only dismisses the dialog.
            fragment.setClickListener(new DismissClickListener());
        }
    }

    public static void applyTheme(Context context, int theme) {
        context.setTheme(theme);
    }
}
