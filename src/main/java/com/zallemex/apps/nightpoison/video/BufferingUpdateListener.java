/*
 * Copies the buffering percentage the media player reports into the audio view's bufferPercent
 * field on each buffering update.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final AudioView audioView;

    BufferingUpdateListener(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        audioView.bufferPercent = percent;
    }
}
