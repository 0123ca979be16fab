/*
 * Shows toasts through one set of helpers. The short overloads default to Toast.LENGTH_SHORT, and
 * the forms with a duration do nothing when context is null. showCustomToast shows a view built by
 * the caller in the centre of the screen.
 */
package com.zallemex.framework.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toast信息提示框
 * <p/>
 * 统一配置工具
 */
public class ToastUtils {
    /**
     * 默认显示时间
     */
    private static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;

    /**
     * 显示Toast信息
     *
     * @param context 上下文
     * @param res     提示内容
     */
    public static void showToast(Context context, String res) {
        showToast(context, res, DEFAULT_DURATION);
    }

    /**
     * 显示Toast信息
     *
     * @param context 上下文
     * @param res     资源id
     */
    public static void showToast(Context context, int res) {
        showToast(context, res, DEFAULT_DURATION);
    }

    /**
     * 显示Toast信息
     *
     * @param context  上下文
     * @param res      提示内容
     * @param duration 显示长短：{@link Toast#LENGTH_SHORT}|{@link Toast#LENGTH_LONG}
     */
    public static void showToast(Context context, String res, int duration) {
        // With a null context nothing is shown and no error is raised.
        if (context != null) {
            Toast.makeText(context, res, duration).show();
        }
    }

    /**
     * 显示Toast信息
     *
     * @param context  上下文
     * @param res      资源id
     * @param duration 显示长短：{@link Toast#LENGTH_SHORT}|{@link Toast#LENGTH_LONG}
     */
    public static void showToast(Context context, int res, int duration) {
        if (context != null) {
            // The int form looks up the text as a string resource, so res must be a valid resource
            // id.
            Toast.makeText(context, res, duration).show();
        }
    }

    /**
     * 自定义toast提示框显示
     */
    public static void showCustomToast(Context context, View view) {
        // Always shows for Toast.LENGTH_LONG, centred with no offset, whatever view the caller
        // supplies.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(view);
        toast.show();
    }
}
