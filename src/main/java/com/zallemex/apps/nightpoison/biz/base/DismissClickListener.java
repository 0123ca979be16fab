/*
 * Dialog click listener that dismisses the dialog whichever button was pressed.
 */
package com.zallemex.apps.nightpoison.biz.base;

import android.content.DialogInterface;

import com.zallemex.framework.dialog.AlertDialogFragment;

final class DismissClickListener implements AlertDialogFragment.ClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
