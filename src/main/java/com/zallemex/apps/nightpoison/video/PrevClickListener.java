/*
 * Handles VideoController's back button: seeks 5000 ms before the current position, then refreshes
 * progress and restarts the hide timeout.
 */
package com.zallemex.apps.nightpoison.video;

import android.view.View;

/**
 * Goes 5 seconds back.
 */
class PrevClickListener implements View.OnClickListener {

    final VideoController controller;

    PrevClickListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.mediaPlayer == null) {
            return;
        }
        // Clamped at zero, so from 3000 ms the seek goes to 0.
        controller.mediaPlayer.seekTo(Math.max(0, controller.mediaPlayer.getCurrentPosition() - 5000));
        controller.setProgress();
        controller.showFor(VideoController.DEFAULT_TIMEOUT);
    }
}
