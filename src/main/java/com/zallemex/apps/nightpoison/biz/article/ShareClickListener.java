/*
 * Sends taps on the view it is set on to the activity's onShareBottom, ignoring which view was
 * tapped.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.View;

final class ShareClickListener
    implements android.view.View.OnClickListener
{
    final ArticleActivity activity;

    ShareClickListener(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    public void onClick(View view)
    {
        activity.onShareBottom();
    }
}
