/*
 * Binds CommentDialogFragment's views from an inflated layout. It looks up each required view by
 * id and stores the buttons and dividers into the fragment's package-private fields. It also
 * attaches click listeners that call back into the fragment. reset clears the stored references
 * again.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class CommentDialogFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommentDialogFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reply, "field 'reply' and method 'OnReply'");
        target.reply = (Button)view;
        view.setOnClickListener(
            new ReplyClickListener(target)
        );
        view = finder.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'onReport'");
        target.complaint = (Button)view;
        view.setOnClickListener(
            new ReportClickListener(target)
        );
        target.deleteDivider = finder.findRequiredView(source, R.id.delete_divider, "field 'deleteDivider'");
        target.complaintDivider = finder.findRequiredView(source, R.id.complaint_divider, "field 'complaintDivider'");
        // The cancel button only gets a listener and is not stored, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
        view.setOnClickListener(
            new CancelClickListener(target)
        );
    }

    public static void reset(CommentDialogFragment target) {
        target.reply = null;
        target.complaint = null;
        target.deleteDivider = null;
        target.complaintDivider = null;
    }
}
