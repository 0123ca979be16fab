package com.zallemex.apps.nightpoison.video;

import android.media.MediaPlayer;

/**
 * Puts the view in the error state and always reports the error as handled, whatever
 * userErrorListener returns. As a result, MediaPlayer does not go on to call the completion
 * listener.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoView videoView;

    VideoErrorListener(VideoView view) {
        videoView = view;
    }

    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        // error state
        videoView.currentState = VideoView.STATE_ERROR;
        videoView.targetState = VideoView.STATE_ERROR;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        /* If an error handler has been supplied, use it and finish. */
        if (videoView.userErrorListener != null &&
                videoView.userErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
            return true;
        }
        return true;
    }
}
