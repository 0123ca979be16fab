/*
 * Sends taps on the view it is set on to the activity's onBack, passing nothing about the view.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.View;

final class BackClickListener
    implements android.view.View.OnClickListener
{
    final ArticleActivity activity;

    BackClickListener(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    public void onClick(View view)
    {
        activity.onBack();
    }
}
