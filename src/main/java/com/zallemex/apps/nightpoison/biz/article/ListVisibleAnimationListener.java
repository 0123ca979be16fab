/*
 * Makes the article list visible when the animation it listens to starts, so the list shows for
 * the whole animation.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.View;
import android.view.animation.Animation;

class ListVisibleAnimationListener extends ArticleActivity.EmptyAnimationListener {
    final ArticleActivity activity;

    ListVisibleAnimationListener(ArticleActivity activity) {
        // EmptyAnimationListener is an inner class of ArticleActivity, so its constructor needs
        // this enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.listView.setVisibility(View.VISIBLE);
    }
}
