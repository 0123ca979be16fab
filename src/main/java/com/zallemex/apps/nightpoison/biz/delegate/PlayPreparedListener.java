/*
 * When the player set up by a VideoClickListener is prepared, starts playback on that listener's
 * holder and hides its loading spinner.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.media.MediaPlayer;
import android.view.View;

class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoClickListener clickListener;

    PlayPreparedListener(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        clickListener.holder.videoView.start();
        clickListener.holder.progressBar.setVisibility(View.GONE);
    }
}
