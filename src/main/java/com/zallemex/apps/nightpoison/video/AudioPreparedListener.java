package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    final AudioView audioView;
    AudioPreparedListener(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        audioView.updateProgress();
        audioView.playerState = 2;

        // Starts only when targetState is 3; otherwise the player stays prepared and waits.
        if(audioView.targetState == 3) {
            audioView.startPlayback();
        }
    }
}
