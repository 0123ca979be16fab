/*
 * Shows one feedback conversation on a swipeable screen. createFragment builds the feedback
 * library's fragment for the intent's conversation_id extra and keeps it, so that onNewIntent can
 * refresh it later.
 */
package com.zallemex.apps.nightpoison.biz.feedback;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.umeng.fb.fragment.FeedbackFragment;

public class ConversationDetailActivity extends SwipeBaseActivity {

    private FeedbackFragment feedbackFragment;
    @Override
    public Fragment createFragment() {
        feedbackFragment = FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"));
        return feedbackFragment;
    }

    @Override
    public Object getActionBarTitle() {
        return "反馈";
    }

    @Override
    public void applyTheme(int theme) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Refreshes the fragment built in createFragment. The new intent's extras are not read, so
        // the same conversation stays shown.
        feedbackFragment.onRefresh();
    }
}
