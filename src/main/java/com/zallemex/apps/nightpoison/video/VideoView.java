/*
 * Shows video from a MediaPlayer on a SurfaceView and serves as the player control for both an
 * Android MediaController and a VideoController. openVideo creates a player only when a Uri and a
 * surface are both present, and prepares it asynchronously. The package's SurfaceCallback,
 * PreparedListener and VideoErrorListener read and write this view's fields to move currentState
 * through the STATE_ constants. start and seekTo calls made too early are stored and replayed by
 * those listeners once the player is prepared and the surface matches the video size. Listeners
 * set by callers run after the view's own handling.
 */
package com.zallemex.apps.nightpoison.video;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.zallemex.apps.nightpoison.api.model.Article;

import java.io.IOException;

public class VideoView extends SurfaceView
        implements MediaController.MediaPlayerControl, VideoController.MediaPlayerControl {

    private static final String TAG = "VideoView";

    /**
     * The listener classes of this package set and compare these states too.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * What the player can do now; isInPlaybackState allows player calls in every state except
     * ERROR, IDLE and PREPARING.
     */
    int currentState = STATE_IDLE;
    /**
     * What was last requested; an internal reopen keeps it, so a pending start survives until the
     * surface and player are ready.
     */
    int targetState = STATE_IDLE;

    SurfaceHolder surfaceHolder = null;
    MediaController mediaController;
    MediaPlayer.OnCompletionListener userCompletionListener;
    MediaPlayer.OnPreparedListener userPreparedListener;
    MediaPlayer.OnErrorListener userErrorListener;
    MediaPlayer.OnBufferingUpdateListener userBufferingListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnCompletionListener completionListener =
            new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    // PLAYBACK_COMPLETED still counts as a playback state, so a later start calls
                    // the player again.
                    currentState = STATE_PLAYBACK_COMPLETED;
                    targetState = STATE_PLAYBACK_COMPLETED;
                    if (mediaController != null) {
                        mediaController.hide();
                    }
                    if (userCompletionListener != null) {
                        userCompletionListener.onCompletion(mediaPlayer);
                    }
                }
            };
    /**
     * The last size reported by surfaceChanged; it is compared with the video size to decide when
     * playback may start.
     */
    int surfaceWidth;
    int surfaceHeight;
    SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
    MediaPlayer.OnPreparedListener preparedCallback = new PreparedListener(this);
    MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener =
            new MediaPlayer.OnVideoSizeChangedListener() {
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Reads the size from the player rather than from the arguments; a zero size
                    // leaves the holder's fixed size as it was.
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                    if (videoWidth != 0 && videoHeight != 0) {
                        getHolder().setFixedSize(videoWidth, videoHeight);
                    }
                    if (sizeChangeListener != null) sizeChangeListener.onSizeChanged();
                }
            };
    SizeChangeListener sizeChangeListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener =
            new MediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // Stored for getBufferPercentage before the caller's listener sees it.
                    bufferPercent = percent;
                    if (userBufferingListener != null) {
                        userBufferingListener.onBufferingUpdate(mp, percent);
                    }
                }
            };
    private MediaPlayer.OnErrorListener internalErrorListener =
            new VideoErrorListener(this);
    int videoWidth;
    int videoHeight;
    private VideoController customController;
    /**
     * Defaults to true, so a newly created surface does not open the video on its own; setVideoURI
     * still opens it when a surface exists.
     */
    boolean inScrollView = true;
    /**
     * False until the first preparation, when PreparedListener sets all three together.
     */
    boolean canPauseFlag;
    boolean canSeekBackwardFlag;
    boolean canSeekForwardFlag;
    /**
     * Cached by getDuration; -1 means not yet known, and the cache is reset for each new player.
     */
    private int duration;
    private Context context;
    MediaPlayer mediaPlayer = null;
    int bufferPercent;
    private Uri videoUri;
    /**
     * A seek asked for before the player was ready; PreparedListener or surfaceChanged applies it,
     * and a direct seek clears it.
     */
    int seekWhenPrepared;
    private Article shareData;


    public VideoView(Context context) {
        super(context);
        initVideoView();
        this.context = context;
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
        this.context = context;
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initVideoView();
        this.context = context;
    }

    public void setMySizeChangeLinstener(SizeChangeListener l) {
        sizeChangeListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts from the video size as the desired size, then shrinks one side to keep the
        // video's aspect ratio. Example: for a 1280x720 video in 1080x1920, 1280*1920 exceeds
        // 720*1080, so the height becomes 1080*720/1280 = 607. Before the size is known both are 0
        // and the measure specs alone decide.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > videoHeight * width) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < videoHeight * width) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Returns the desired size when unconstrained, the smaller of desired and spec size under
     * AT_MOST, and the spec size when EXACTLY. Example: desired 500 with AT_MOST 400 gives 400.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Requires layout params to exist already; both dimensions are replaced and a new layout
     * follows.
     */
    public void setLayoutSize(int w, int h) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = h;
        params.width = w;
        setLayoutParams(params);
    }

    public void setIsInScrollView(boolean inScrollView) {
        this.inScrollView = inScrollView;
    }

    /**
     * Registers the surface callback, which drives opening and releasing the player, and takes
     * focus so key events reach onKeyDown.
     */
    private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        if (!isInEditMode()) {
            setZOrderOnTop(false);
        }
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        // A new source drops any stored seek; the player opens now if a surface exists, otherwise
        // in surfaceCreated unless inScrollView is set.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Unlike releaseMediaPlayer, this stops the player first, hides and releases the custom
     * controller, and forgets it and the prepared listener.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
        if (customController != null) {
            customController.hide();
            customController.release();
        }
        userPreparedListener = null;
        customController = null;
    }

    final void openVideo() {
        if ((videoUri == null) || (surfaceHolder == null)) {
            return;
        }
        // Sends the platform music service's command broadcast with a pause command before a
        // player is opened.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
        // Frees any previous player but keeps targetState, so a start requested before this reopen
        // still takes effect.
        releaseMediaPlayer(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedCallback);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            duration = -1;
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            mediaPlayer.setOnInfoListener(infoListener);
            bufferPercent = 0;
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // Set only after prepareAsync returns; attachMediaController then disables the
            // MediaController until PreparedListener enables it.
            currentState = STATE_PREPARING;
            attachMediaController();
            attachCustomController();
        } catch (IOException ex) {
            Log.w(TAG, "Unable to open content: " + videoUri, ex);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Open failures take the same error path as player errors: the controller is hidden
            // and userErrorListener is told.
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + videoUri, ex);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * The previous controller is hidden before being replaced; the new one is wired up now only if
     * a player exists, and otherwise openVideo does it.
     */
    public void setMediaController(MediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    public void setCustomMediaController(VideoController controller) {
        customController = controller;
        attachCustomController();
    }

    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            // Anchors to the parent when it is a View, and otherwise to this view.
            View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
            mediaController.setAnchorView(anchorView);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    private void attachCustomController() {
        if (mediaPlayer != null && customController != null) {
            customController.setMediaPlayer(this);
            // The parent must be a ViewGroup for this cast.
            customController.setAnchorView((ViewGroup) this.getParent());
        }
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        userPreparedListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        userBufferingListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        userCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        userErrorListener = l;
    }

    /**
     * With false, the pending request survives a reopen; surfaceDestroyed passes true, so a
     * destroyed surface also cancels it.
     */
    final void releaseMediaPlayer(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch toggles the MediaController only once the player is prepared, but always shows the
        // custom controller; returning false leaves the touch unconsumed.
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaController();
        }
        if (customController != null) {
            customController.show();
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaController();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys are never handled here and go straight to the default
        // handling.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK &&
                keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
                keyCode != KeyEvent.KEYCODE_MENU &&
                keyCode != KeyEvent.KEYCODE_CALL &&
                keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (isInPlaybackState() && isKeyCodeSupported && mediaController != null) {
            // Play/pause and headset keys toggle playback and are consumed; the controller is
            // shown on pause and hidden on resume.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
                pause();
                mediaController.show();
            } else {
                toggleMediaController();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toggleMediaController() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void start() {
        // Before preparation, only targetState records the request, and PreparedListener or
        // surfaceChanged calls start again later; the custom controller is shown in either case.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
        if (customController != null) {
            customController.show();
        }
    }

    @Override
    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = STATE_PAUSED;
            }
        }
        // A pause requested before preparation leaves targetState PAUSED, so the prepared player
        // is not started.
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        // Caches the player's duration once it is positive, and asks again while it is zero or
        // negative; outside playback states it returns -1 and resets the cache.
        if (isInPlaybackState()) {
            if (duration > 0) {
                return duration;
            }
            duration = mediaPlayer.getDuration();
            return duration;
        }
        duration = -1;
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int msec) {
        // Seeks at once when prepared; otherwise the position waits in seekWhenPrepared, and a
        // later call replaces an earlier one.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // The last percent from the buffering listener, reset to 0 by openVideo; 0 when there is
        // no player.
        if (mediaPlayer != null) {
            return bufferPercent;
        }
        return 0;
    }

    @Override
    public boolean canPause() {
        return canPauseFlag;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBackwardFlag;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForwardFlag;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void toggleFullScreen() {
    }

    @Override
    public Article getShareData() {
        return shareData;
    }

    public void setShareData(Article shareData) {
        this.shareData = shareData;
    }

    private boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                currentState != STATE_ERROR &&
                currentState != STATE_IDLE &&
                currentState != STATE_PREPARING);
    }

    /**
     * Told after each video size change the player reports, once the holder's fixed size has been
     * updated.
     */
    interface SizeChangeListener {
        void onSizeChanged();
    }
}
