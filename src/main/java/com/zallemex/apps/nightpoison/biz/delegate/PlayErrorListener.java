package com.zallemex.apps.nightpoison.biz.delegate;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Releases the player, hides the spinner and shows the cover image again. Under MediaPlayer's contract, returning
 * false lets the completion listener run as well.
 */
class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final VideoClickListener clickListener;

    PlayErrorListener(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        clickListener.holder.videoView.release();
        clickListener.holder.imageView.setVisibility(View.VISIBLE);
        clickListener.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
