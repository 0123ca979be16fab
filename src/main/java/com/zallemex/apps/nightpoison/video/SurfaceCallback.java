/*
 * Ties the player to the surface's life. Creation stores the holder and opens the video unless
 * inScrollView is set. A size change records the surface size and, once it matches the video and
 * play was requested, applies any pending seek and starts. Destruction drops the holder, hides the
 * controller and releases the player, clearing targetState.
 */
package com.zallemex.apps.nightpoison.video;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final VideoView videoView;

    SurfaceCallback(VideoView view) {
        videoView = view;
    }

    public void surfaceChanged(SurfaceHolder holder, int format,
                               int w, int h) {
        videoView.surfaceWidth = w;
        videoView.surfaceHeight = h;
        boolean isValidState = (videoView.targetState == VideoView.STATE_PLAYING);
        boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);
        if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
            if (videoView.seekWhenPrepared != 0) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.start();
            if (videoView.mediaController != null) {
                videoView.mediaController.show();
            }
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        videoView.surfaceHolder = holder;
        if (!videoView.inScrollView) {
            videoView.openVideo();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        videoView.surfaceHolder = null;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        videoView.releaseMediaPlayer(true);
    }
}
