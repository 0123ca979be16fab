/*
 * Removes the progress bar from layout as soon as the animation it listens to starts; GONE, unlike
 * INVISIBLE, also frees the space the bar took.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.View;
import android.view.animation.Animation;

class ProgressHideAnimationListener extends ArticleActivity.EmptyAnimationListener {
    final ArticleActivity activity;

    ProgressHideAnimationListener(ArticleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
