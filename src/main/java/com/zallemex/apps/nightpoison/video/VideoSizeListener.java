/*
 * Keeps the VideoView's stored video dimensions in step with the player and notifies its size
 * listener. Once both dimensions are nonzero, it fixes the surface buffer to the video's size.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final VideoView videoView;

    VideoSizeListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Reads the size back from the player rather than using the callback's arguments. The
        // listener is notified even while the size is still zero.
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();

        if(videoView.sizeChangeListener != null) {
            videoView.sizeChangeListener.onSizeChanged();
        }

        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
        }
    }
}
