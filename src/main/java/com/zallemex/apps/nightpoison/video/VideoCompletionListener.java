package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioView videoView;

    VideoCompletionListener(AudioView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (videoView.progressBar != null) {
            // 1000 fills the bar, and message 1 is removed so no pending update moves it back.
            videoView.progressBar.setProgress(1000);
        }
        videoView.progressHandler.removeMessages(1);
        videoView.updatePlayButton();
    }
}
