/*
 * Shows a centred action dialog for one comment and picks which actions to offer by comparing the
 * comment author's uid with the signed-in uid from AppPrefs. The author's uid travels through the
 * newInstance arguments, and onCreate reads it back. onCreateDialog inflates the layout, binds its
 * views through ButterKnife and sets their visibility. Each button handler dismisses the dialog
 * before notifying the listener passed to setListener. That listener is only a field, not an
 * argument, so it must be set before a click for the callback to run.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.common.AppPrefs;

public class CommentDialogFragment extends DialogFragment {
    @InjectView(R.id.complaint)
    Button complaint;
    @InjectView(R.id.reply)
    Button reply;
    @InjectView(R.id.delete_divider)
    View deleteDivider;
    @InjectView(R.id.complaint_divider)
    View complaintDivider;

    OnCommentActionListener listener;

    String uid;

    public interface OnCommentActionListener{
        void onReplyClick();

        void onReportClick();
        void onCancel();
    }

    /**
     * The uid is kept in the arguments Bundle so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static CommentDialogFragment newInstance(String uid){
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.layout_custom_dialog_comment, null);
        ButterKnife.inject(this, view);
        String muid = AppPrefs.getUid(getActivity());
        // Own comment: only the delete entry is shown
        if (TextUtils.isEmpty(uid) || !uid.equals(muid)) {
            // This branch runs when uid is null or empty or differs from the signed-in uid, for
            // example uid "42" against muid "7", so reply and report are offered.
            deleteDivider.setVisibility(View.GONE);
            reply.setVisibility(View.VISIBLE);
            complaint.setVisibility(View.VISIBLE);

            complaintDivider.setVisibility(View.VISIBLE);
        } else {
            deleteDivider.setVisibility(View.VISIBLE);
            reply.setVisibility(View.GONE);
            complaint.setVisibility(View.GONE);
            complaintDivider.setVisibility(View.GONE);
        }
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);

        return dialog;
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        // Dismissing first closes the dialog even when no listener is set. CommentFragment's
        // onCancel then clears its stored reply target.
        dismiss();
        if (listener != null)
            listener.onCancel();
        dismiss();
    }

    @OnClick(R.id.reply)
    void OnReply() {
        dismiss();
        if (listener != null) {
            listener.onReplyClick();
        }
    }

    @OnClick(R.id.complaint)
    void onReport() {
        dismiss();
        if (listener != null) {
            listener.onReportClick();
        }
    }
}
