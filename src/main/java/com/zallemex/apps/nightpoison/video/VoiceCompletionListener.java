/*
 * When a voice clip finishes, switches its VoiceView from the gif view back to the static image.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final VoiceView voiceView;

    VoiceCompletionListener(VoiceView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        voiceView.showImage();
    }
}
