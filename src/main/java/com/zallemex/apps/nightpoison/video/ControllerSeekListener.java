/*
 * Links VideoController's seek bar to its MediaPlayer. Touch start pins the controls and stops
 * progress ticks, each user move seeks and updates the time text, and touch end redraws progress
 * and the play button.
 */
package com.zallemex.apps.nightpoison.video;

import android.widget.SeekBar;

/**
 * Seek-bar handler for VideoController. Progress runs from 0 to 1000 as thousandths of the
 * duration; the controls stay up while the thumb is held.
 */
class ControllerSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VideoController controller;

    ControllerSeekListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Shown for an hour, i.e. until the touch ends; SHOW_PROGRESS would move the
        // thumb under the finger.
        controller.showFor(3600000);
        controller.dragging = true;
        controller.handler.removeMessages(VideoController.SHOW_PROGRESS);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser keeps the controller's own setProgress calls from seeking back into the player.
        if (fromUser && controller.mediaPlayer != null) {
            // Multiplied as long because duration times 1000 overflows int past about 35 minutes;
            // a 200000 ms clip at progress 250 seeks to 50000 ms.
            long position = (long) controller.mediaPlayer.getDuration() * progress / 1000L;
            controller.mediaPlayer.seekTo((int) position);
            if (controller.currentTimeView != null) {
                controller.currentTimeView.setText(controller.stringForTime((int) position));
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.dragging = false;
        controller.setProgress();
        controller.updatePausePlay();
        // Showing again restarts the progress updates.
        controller.showFor(VideoController.DEFAULT_TIMEOUT);
    }
}
