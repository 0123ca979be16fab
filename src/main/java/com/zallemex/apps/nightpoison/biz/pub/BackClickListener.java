/*
 * Click listener for the back button that passes every click to the given PhotoViewActivity's
 * onBack, which finishes it.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.view.View;

final class BackClickListener
    implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            target.onBack();
        }

        final PhotoViewActivity target;

        BackClickListener(PhotoViewActivity target) {
            this.target = target;
        }
    }
