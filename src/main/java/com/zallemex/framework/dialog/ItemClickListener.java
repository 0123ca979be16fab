/*
 * Handles a list item tap: dismisses the fragment, then passes the tapped index as which to the
 * fragment's ClickListener if one is set.
 */
package com.zallemex.framework.dialog;

import android.content.DialogInterface;

class ItemClickListener implements DialogInterface.OnClickListener {

    final AlertDialogFragment dialog;

    ItemClickListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(dialogInterface, which);
        }
    }
}
