/*
 * Sends taps on the view it is set on to the activity's onPost, ignoring which view was tapped.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.View;

final class PostClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    PostClickListener(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    public void onClick(View view)
    {
        activity.onPost();
    }
}
