/*
 * Once the AudioView's MediaPlayer is prepared, records that state, refreshes the progress display
 * and starts playback only if playing is the target state.
 */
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
        audioView.playerState = AudioView.STATE_PREPARED;

        // Starts only when playing was asked for; otherwise the player stays prepared and waits.
        if(audioView.targetState == AudioView.STATE_PLAYING) {
            audioView.startPlayback();
        }
    }
}
