package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

/**
 * Reacts to the end of playback on the AudioView's MediaPlayer. It fills the view's progress bar,
 * cancels queued progress updates and has the view refresh its play button, all through
 * package-level fields and methods of AudioView.
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioView audioView;

    AudioCompletionListener(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (audioView.progressBar != null) {
            // 1000 fills the bar, and MSG_UPDATE_PROGRESS is removed so no pending update moves it
            // back.
            audioView.progressBar.setProgress(1000);
        }
        audioView.progressHandler.removeMessages(AudioView.MSG_UPDATE_PROGRESS);
        audioView.updatePlayButton();
    }
}
