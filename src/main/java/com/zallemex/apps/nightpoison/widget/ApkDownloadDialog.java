/*
 * Shows a dialog with no frame and no title that holds a number progress bar and a cancel label.
 * Callers create it with newInstance, show it, then feed progress through setProgress. The bar
 * reports each change back through onProgressChanged, and the dialog closes itself once progress
 * reaches the bar's maximum. Tapping cancel runs the optional ClickCallback first and then
 * dismisses.
 */
package com.zallemex.apps.nightpoison.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.pb.NumberProgressBar;
import com.zallemex.apps.nightpoison.widget.pb.OnProgressBarListener;

public class ApkDownloadDialog extends DialogFragment implements View.OnClickListener, OnProgressBarListener {

    private Context context;
    private NumberProgressBar progressBar;
    private TextView cancelView;

    public static ApkDownloadDialog newInstance() {
        Bundle args = new Bundle();
        ApkDownloadDialog dialog = new ApkDownloadDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window changes happen before the inflated view is returned, because a window feature
        // has to be requested before content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        View view = inflater.inflate(R.layout.dialog_apk_download, container);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        progressBar = (NumberProgressBar) view.findViewById(R.id.pb);
        cancelView.setOnClickListener(this);
        progressBar.setOnProgressBarListener(this);
        return view;
    }

    public interface ClickCallback {
        void onClick();
    }

    private ClickCallback callback;

    /**
     * The cancel label is the only view given this listener, so any click here means cancel.
     */
    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onClick();
        }
        dismiss();
    }

    @Override
    public void onProgressChanged(int current, int max) {
        // The dialog closes on an exact match, e.g. current 100 with max 100.
        if (current == max) {
            dismiss();
        }
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void setProgress(int progress) {
        // Before onCreateView has run, the bar is null and the value is dropped rather than stored
        // for later.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

}
