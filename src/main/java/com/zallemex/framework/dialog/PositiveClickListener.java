/*
 * Handles the OK button of a confirm dialog: dismisses the fragment, then forwards the click, with
 * which set to the positive button constant, to the ClickListener.
 */
package com.zallemex.framework.dialog;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final AlertDialogFragment dialog;

    PositiveClickListener(AlertDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if(dialog.clickListener!=null) {
            dialog.clickListener.onClick(dialogInterface, which);
        }
    }
}
