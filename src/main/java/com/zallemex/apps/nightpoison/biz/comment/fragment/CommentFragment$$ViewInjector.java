/*
 * Binds CommentFragment's input views. It runs the parent SwipeRefreshRecyclerFragment binding
 * first, then stores the edit text and send button into the fragment. It wires a
 * CommentTextWatcher and a SendClickListener that call back into the fragment. reset mirrors this
 * by clearing the parent's references and then the two fields.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.recycler.SwipeRefreshRecyclerFragment$$ViewInjector;

public class CommentFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommentFragment target, Object source) {
        // The superclass binding runs on the same source so the inherited views are set as well.
        SwipeRefreshRecyclerFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onAfterTextChange'");
        target.editText = (EditText)view;
        ((TextView) view).addTextChangedListener(new CommentTextWatcher(target)
        );
        view = finder.findRequiredView(source, R.id.btn_send, "field 'send' and method 'onSend'");
        target.send = (Button)view;
        view.setOnClickListener(
                new SendClickListener(target)
        );
    }

    public static void reset(CommentFragment target) {
        SwipeRefreshRecyclerFragment$$ViewInjector.reset(target);
        target.editText = null;
        target.send = null;
    }
}
