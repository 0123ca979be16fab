/*
 * Connects a seek bar to AudioView. While the thumb is held, the periodic progress messages stop,
 * and each user change seeks the player and updates the current-time label. Releasing the thumb
 * refreshes the progress once and restarts the update messages.
 */
package com.zallemex.apps.nightpoison.video;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final AudioView audioView;
    ProgressSeekListener(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        audioView.userSeeking = true;
        // Progress updates are removed while the thumb is held and sent again when the touch ends.
        audioView.progressHandler.removeMessages(AudioView.MSG_UPDATE_PROGRESS);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            // Progress runs on a 0 to 1000 scale: progress 250 on a 200000 ms clip seeks to 50000
            // ms. Casting to long keeps duration times progress from overflowing an int.
            long position = (long) audioView.getDuration() * progress / 1000L;
            audioView.seekTo((int) position);
            if(audioView.currentTimeView != null) {
                audioView.currentTimeView.setText(audioView.formatTime((int) position));
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        audioView.userSeeking = false;
        audioView.updateProgress();
        audioView.progressHandler.sendEmptyMessage(AudioView.MSG_UPDATE_PROGRESS);
    }
}
