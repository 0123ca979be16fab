/*
 * Passes each click on the share button to PhotoViewActivity.shareClick, which shares the current
 * image only when an article is present.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.view.View;

final class ShareClickListener
    implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            activity.shareClick();
        }

        final PhotoViewActivity activity;

        ShareClickListener(PhotoViewActivity target) {
            this.activity = target;
        }
    }
