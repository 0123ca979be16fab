/*
 * Drives a holder's progress spinner from player info events. The spinner shows when buffering
 * starts and hides when it ends; other info codes leave it unchanged.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.media.MediaPlayer;
import android.view.View;

class HolderInfoListener implements MediaPlayer.OnInfoListener {
    final VideoAdapterDelegate.VideoHolder holder;

    HolderInfoListener(VideoAdapterDelegate.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: //开始缓冲
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: //结束缓冲
                holder.progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // False is returned for every code, including the two buffering codes it acts on.
        return false;
    }
}
