package com.zallemex.apps.nightpoison.biz.delegate;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Releases the player, hides the spinner and restores the cover image. Under MediaPlayer's contract, returning false
 * also triggers the completion listener.
 */
class HolderErrorListener implements MediaPlayer.OnErrorListener {
    final VideoAdapterDelegate.VideoHolder holder;

    HolderErrorListener(VideoAdapterDelegate.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        holder.videoView.release();
        holder.imageView.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
