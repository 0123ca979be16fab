package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final AudioView videoView;
    VideoPreparedListener(AudioView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.updateProgress();
        videoView.playerState = 2;

        // Starts only when targetState is 3; otherwise the player stays prepared and waits.
        if(videoView.targetState == 3) {
            videoView.startPlayback();
        }
    }
}
