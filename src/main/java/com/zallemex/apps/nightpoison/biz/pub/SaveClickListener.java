/*
 * Passes each click on the download button to PhotoViewActivity.onSave, which saves the image
 * currently shown.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.view.View;

final class SaveClickListener
    implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            activity.onSave();
        }

        final PhotoViewActivity activity;

        SaveClickListener(PhotoViewActivity target) {
            this.activity = target;
        }
    }
