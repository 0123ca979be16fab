/*
 * Keeps the shown dialog in one static field, so every show first dismisses the previous one.
 */
package com.zallemex.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog with a message at a time, shown over an activity.
 */
public class LoadingUtils {
    private static ProgressDialog dialog;

    public static void showLoading(Context context, String message) {
        hideLoading(context);
        // Shown only over a live activity; any other context leaves no dialog. Not cancelable, so
        // it stays until hideLoading.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, message, true, false);
        }
    }

    public static void hideLoading(Context context) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
