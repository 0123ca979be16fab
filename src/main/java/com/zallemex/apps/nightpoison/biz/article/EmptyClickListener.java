/*
 * Click listener that forwards each click to the activity's onEmpty retry.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final ArticleActivity target;

    EmptyClickListener(ArticleActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onEmpty();
    }
}
