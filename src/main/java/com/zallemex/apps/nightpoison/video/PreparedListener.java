/*
 * Runs when the VideoView's player finishes preparing. It moves the view to PREPARED, enables
 * pausing and seeking, calls the user's listener, enables the controller and records the video
 * size. A seek stored before preparation is applied then. Playback starts here only when play was
 * requested and either the video has no size or the surface already matches it; otherwise
 * SurfaceCallback.surfaceChanged starts it.
 */
package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoView videoView;

    PreparedListener(VideoView view) {
        videoView = view;
    }

    public void onPrepared(MediaPlayer player) {
        // prepared state
        videoView.currentState = VideoView.STATE_PREPARED;
        videoView.canPauseFlag = videoView.canSeekBackwardFlag = videoView.canSeekForwardFlag = true;
        if (videoView.userPreparedListener != null) {
            videoView.userPreparedListener.onPrepared(videoView.mediaPlayer);
        }
        if (videoView.mediaController != null) {
            videoView.mediaController.setEnabled(true);
        }
        videoView.videoWidth = player.getVideoWidth();
        videoView.videoHeight = player.getVideoHeight();
        int seekToPosition = videoView.seekWhenPrepared;
        if (seekToPosition != 0) {
            // The view is PREPARED by now, so this seeks at once and clears seekWhenPrepared; the
            // local copy still drives the controller check below.
            videoView.seekTo(seekToPosition);
        }
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                if (videoView.targetState == VideoView.STATE_PLAYING) {
                    videoView.start();
                    if (videoView.mediaController != null) {
                        videoView.mediaController.show();
                    }
                } else if (!videoView.isPlaying() &&
                        (seekToPosition != 0 || videoView.getCurrentPosition() > 0)) {
                    if (videoView.mediaController != null) {
                        videoView.mediaController.show(0);
                    }
                }
            }
        } else if (videoView.targetState == VideoView.STATE_PLAYING) {
            videoView.start();
        }
    }
}
