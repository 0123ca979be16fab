/*
 * Once a voice clip is prepared, starts the shared player and seeks it to 0, going through the
 * singleton rather than the MediaPlayer passed in.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

    final VoiceView voiceView;

    VoicePreparedListener(VoiceView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayerManager.getInstance().start();
        MediaPlayerManager.getInstance().seekTo(0);
    }
}
