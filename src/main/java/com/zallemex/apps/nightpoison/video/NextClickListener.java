/*
 * Handles the forward button of VideoController by seeking the MediaPlayer 15000 ms past its
 * current position, then redrawing progress and restarting the controller's hide timeout.
 */
package com.zallemex.apps.nightpoison.video;

import android.view.View;

/**
 * Skips 15 seconds ahead.
 */
class NextClickListener implements View.OnClickListener {

    final VideoController controller;

    NextClickListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.mediaPlayer == null) {
            return;
        }
        controller.mediaPlayer.seekTo(controller.mediaPlayer.getCurrentPosition() + 15000);
        controller.setProgress();
        controller.showFor(VideoController.DEFAULT_TIMEOUT);
    }
}
