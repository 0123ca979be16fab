/*
 * Reacts to the clear-cache confirmation dialog that SettingActivity.onClearCache opens.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.content.DialogInterface;

import com.zallemex.framework.dialog.AlertDialogFragment;

class CacheClearDialogListener implements AlertDialogFragment.ClickListener {

    final SettingActivity activity;

    CacheClearDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button clears the cache. On that button the disk-cache task starts and
        // the label reads 0KB right away, before the task finishes.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            activity.new CacheClearTask().execute();
            activity.cacheSize.setText("0KB");
        }
    }
}
