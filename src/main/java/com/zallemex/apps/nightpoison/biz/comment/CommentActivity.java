/*
 * Opens a screen listing the comments for one id passed as "aid": both start helpers put that id
 * into the launching intent, and createFragment reads it back to build the comment fragment. Each
 * back press first posts a BackPressed event on the default EventBus, then runs the normal back
 * handling.
 */
package com.zallemex.apps.nightpoison.biz.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.biz.comment.fragment.CommentFragment;
import com.zallemex.apps.nightpoison.event.BackPressed;

import de.greenrobot.event.EventBus;

public class CommentActivity extends SwipeBaseActivity {

    public static void start(Activity activity, int aid) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("aid", aid);
        activity.startActivity(intent);
    }

    public static void start(Context context, int aid) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("aid", aid);
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        // Falls back to 0 when the intent carries no "aid" extra.
        return CommentFragment.newInstance(getIntent().getIntExtra("aid", 0));
    }

    @Override
    public Object getActionBarTitle() {
        return "弹幕";
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new BackPressed());
        super.onBackPressed();
    }
}
