/*
 * When playback started from a holder's image finishes, releases that holder's player and shows
 * its cover image again, returning the row to its idle look.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.media.MediaPlayer;
import android.view.View;

class HolderCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoAdapterDelegate.VideoHolder holder;

    HolderCompletionListener(VideoAdapterDelegate.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        holder.videoView.release();
        holder.imageView.setVisibility(View.VISIBLE);
    }
}
