/*
 * On a player error, reverts its VoiceView to the static image and returns false, so MediaPlayer
 * goes on to call its completion listener too.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class VoiceErrorListener implements MediaPlayer.OnErrorListener {

    final VoiceView voiceView;

    VoiceErrorListener(VoiceView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        voiceView.showImage();
        return false;
    }
}
