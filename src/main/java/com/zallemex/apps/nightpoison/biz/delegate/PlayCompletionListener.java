/*
 * On playback end, releases the player of the click listener's holder and shows that row's cover
 * image again. The holder was fixed when the click listener was built, not read from the delegate.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.media.MediaPlayer;
import android.view.View;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoClickListener clickListener;

    PlayCompletionListener(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        clickListener.holder.videoView.release();
        clickListener.holder.imageView.setVisibility(View.VISIBLE);
    }
}
