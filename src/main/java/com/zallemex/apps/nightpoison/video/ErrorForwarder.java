/*
 * Relays player errors to the manager's current error listener, if any, and returns false, which
 * tells MediaPlayer the error was not handled, so the player then calls its completion listener as
 * well.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class ErrorForwarder implements MediaPlayer.OnErrorListener {

    final MediaPlayerManager manager;

    ErrorForwarder(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if(manager.errorListener != null) {
            manager.errorListener.onError(mediaPlayer, what, extra);
        }
        return false;
    }
}
