/*
 * Shows an alert dialog in one of two forms: a confirm dialog with cancel and OK buttons, or a
 * list of items. newInstance stores type, items, title and message in the fragment arguments, and
 * onCreateDialog reads them back. It wires the OK button or the list to helper listeners, which
 * dismiss the fragment and then call the ClickListener. onResume recolors the title dividers.
 */
package com.zallemex.framework.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.zallemex.framework.R;

public class AlertDialogFragment extends DialogFragment {
    public static final int TYPE_CONFIRM = 0;
    public static final int TYPE_LIST = 1;

    /**
     * Package-private so the helper listeners read it at click time; it is not kept in the
     * arguments, so a re-created fragment has none until setClickListener runs again.
     */
    ClickListener clickListener;

    public static AlertDialogFragment newInstance(int type, CharSequence[] items, String title, String message) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putCharSequenceArray("items", items);
        args.putString("title", title);
        args.putString("message", message);
        // Fragment arguments survive re-creation, which is why onCreateDialog reads everything
        // from them instead of from fields.
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * 设置标题分割线颜色
     * @param dialog
     * @param color
     */
    public static final void setDividerColor(Dialog dialog, int color) {
        Context context = dialog.getContext();
        // Looks up platform divider views by resource name; either may be absent, so each is
        // colored only when found.
        int topDividerId = context.getResources().getIdentifier("android:id/titleDividerTop", null, null);

        View topDivider = dialog.findViewById(topDividerId);
        if (topDivider != null) {
            topDivider.setBackgroundColor(color);
        }

        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);

        if (divider != null) {
            divider.setBackgroundColor(color);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        CharSequence[] items = getArguments().getCharSequenceArray("items");
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        int type = getArguments().getInt("type");

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }

        if (type == TYPE_CONFIRM) {
            // A null listener lets the cancel button just close the dialog without calling
            // clickListener.
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", new PositiveClickListener(this));
        } else if (TYPE_LIST == type) {
            dialog.setItems(items, new ItemClickListener(this));
        }

        return dialog.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, once the dialog's views exist.
        setDividerColor(getDialog(), getResources().getColor(R.color.orange));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onClick(DialogInterface dialogInterface, int which);
    }
}
