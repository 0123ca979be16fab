/*
 * On a MediaPlayer error, marks both states of the AudioView as error and resets its progress.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class AudioErrorListener implements MediaPlayer.OnErrorListener {

    final AudioView audioView;

    AudioErrorListener(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // In the error state, a later onPrepared does not start playback automatically.
        audioView.playerState = AudioView.STATE_ERROR;
        audioView.targetState = AudioView.STATE_ERROR;
        audioView.resetProgress();
        // False tells MediaPlayer the error was not handled, so it then calls the completion
        // listener if one is set.
        return false;
    }
}
