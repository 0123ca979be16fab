/*
 * Drives the scroll of a MarqueeTextView: each message 0 moves the text left and, unless the view
 * is stopped, schedules the next tick 30 ms later.
 */
package com.zallemex.framework.widget;

import android.os.Handler;
import android.os.Message;

class MarqueeHandler extends Handler {
    final MarqueeTextView view;

    MarqueeHandler(MarqueeTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 0:
            // Once the text's right edge is more than 10 px past the left edge, the text wraps to
            // start 10 px beyond the view's right edge.
            if (view.scrollX < -(view.textWidth + 10)) {
                view.scrollX = view.getWidth() + 10;
                view.invalidate();
                if (!view.stopped) {
                    sendEmptyMessageDelayed(0, 30l);
                }
            } else {
                // Moving 2 px every 30 ms is about 67 px per second.
                view.scrollX -= 2f;
                view.invalidate();
                if (!view.stopped) {
                    sendEmptyMessageDelayed(0, 30l);
                }
            }
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
