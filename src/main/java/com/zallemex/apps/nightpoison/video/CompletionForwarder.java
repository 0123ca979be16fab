/*
 * Relays the player's completion callback to the completion listener the manager holds at that
 * moment, and does nothing when none is set.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class CompletionForwarder implements MediaPlayer.OnCompletionListener{

    final MediaPlayerManager manager;

    CompletionForwarder(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(manager.completionListener != null) {
            manager.completionListener.onCompletion(mediaPlayer);
        }
    }
}
