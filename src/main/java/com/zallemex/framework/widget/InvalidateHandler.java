/*
 * Asks its LargeImageView to redraw when any message arrives, which lets TileDecodeTask request a
 * repaint once the strips are ready.
 */
package com.zallemex.framework.widget;

import android.os.Handler;
import android.os.Message;

class InvalidateHandler extends Handler {
    final LargeImageView view;

    InvalidateHandler(LargeImageView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.postInvalidate();
    }
}
