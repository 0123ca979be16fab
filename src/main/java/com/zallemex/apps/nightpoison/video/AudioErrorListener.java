package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class AudioErrorListener implements MediaPlayer.OnErrorListener {

    final AudioView audioView;

    AudioErrorListener(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // With targetState at -1, a later onPrepared does not start playback automatically.
        audioView.playerState = -1;
        audioView.targetState = -1;
        audioView.resetProgress();
        return false;
    }
}
