package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class VideoErrorListener2 implements MediaPlayer.OnErrorListener {

    final AudioView videoView;

    VideoErrorListener2(AudioView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // With targetState at -1, a later onPrepared does not start playback automatically.
        videoView.playerState = -1;
        videoView.targetState = -1;
        videoView.resetProgress();
        return false;
    }
}
