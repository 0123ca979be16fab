/*
 * Relays the player's prepared callback to the manager's prepared listener, read at callback time,
 * and does nothing if none is set.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class PreparedForwarder implements MediaPlayer.OnPreparedListener {

    final MediaPlayerManager manager;

    PreparedForwarder(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if(manager.preparedListener != null) {
            manager.preparedListener.onPrepared(mediaPlayer);
        }
    }
}
