/*
 * Click handler that plays a given URL inline in a row prepared by bindVideoItem. It ignores fast
 * repeat clicks and posts pause events for audio and voice. It then releases the delegate's
 * previously current row, makes this holder current and records its position. After that it swaps
 * image for video and attaches a controller plus the Play* listeners that finish the cycle.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.apps.nightpoison.event.PauseAudio;
import com.zallemex.apps.nightpoison.event.PauseVoice;
import com.zallemex.apps.nightpoison.video.VideoController;

import de.greenrobot.event.EventBus;

class VideoClickListener implements View.OnClickListener{
    final String url;
    final VideoAdapterDelegate.VideoHolder holder;
    final VideoAdapterDelegate delegate;
    /**
     * Adapter position captured at bind time and copied into the delegate's playingPosition once
     * playback starts.
     */
    final int position;

    VideoClickListener(VideoAdapterDelegate delegate, String url, VideoAdapterDelegate.VideoHolder holder, int position) {
        this.delegate = delegate;
        this.url = url;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(!AppUtils.isFastDoubleClick()) {
            // Both pause events are posted before the URL is checked, so a click with an empty url
            // still pauses other playback.
            EventBus.getDefault().post(new PauseAudio());
            EventBus.getDefault().post(new PauseVoice());
            if(!TextUtils.isEmpty(url)) {
                holder.videoBg.setBackgroundResource(R.color.black);
                // Releases the old row first so only one player runs. When the old row is this
                // holder, its own player is released before being restarted.
                if(delegate.currentHolder != null) {
                    delegate.currentHolder.videoView.release();
                    delegate.currentHolder.imageView.setVisibility(View.VISIBLE);
                }
                delegate.currentHolder = holder;
                delegate.playingPosition = position;
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.videoView.setVisibility(View.VISIBLE);

                Uri uri = Uri.parse(url);
                holder.videoView.setVideoURI(uri);

                // Passes 2 to the controller, unlike the 0 used by onClickImage.
                VideoController controller = new VideoController(delegate.context, 2);
                holder.videoView.setCustomMediaController(controller);


                // Each listener holds this click listener and reads its holder, so callbacks act
                // on the row this listener was built for.
                holder.videoView.setOnPreparedListener(new PlayPreparedListener(this));
                holder.videoView.setOnInfoListener(new PlayInfoListener(this));
                holder.videoView.setOnErrorListener(new PlayErrorListener(this));
                holder.videoView.setOnCompletionListener(new PlayCompletionListener(this));


            }
        }
    }
}
