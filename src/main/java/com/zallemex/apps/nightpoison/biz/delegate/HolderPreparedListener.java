/*
 * Once a holder's player is prepared, starts playback and hides the loading spinner that
 * onClickImage showed before setting the video URI.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.media.MediaPlayer;
import android.view.View;

class HolderPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoAdapterDelegate.VideoHolder holder;

    HolderPreparedListener(VideoAdapterDelegate.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        holder.videoView.start();
        holder.progressBar.setVisibility(View.GONE);
    }
}
