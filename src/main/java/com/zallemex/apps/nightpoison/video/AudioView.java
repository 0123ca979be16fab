/*
 * Plays one audio track in a widget that inflates a controller layout holding a cover image, play
 * button, seek bar and time labels. setAudio records the article id, prepares a MediaPlayer
 * asynchronously and loads the cover. A click on the play button posts events that pause other
 * voice and video playback, marks this article in the static playingArticleId shared by all
 * instances, and toggles playback. While the track plays, the cover spins and ProgressHandler
 * refreshes the seek bar and times on each second boundary. playerState tracks what the player can
 * do now and targetState what was last asked for; EventBus events are received only while the view
 * is attached.
 */
package com.zallemex.apps.nightpoison.video;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.event.PauseAudio;
import com.zallemex.apps.nightpoison.event.PauseVoice;
import com.zallemex.apps.nightpoison.event.ReleaseAudio;
import com.zallemex.apps.nightpoison.event.StopVideo;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class AudioView extends FrameLayout implements View.OnClickListener {

    TextView currentTimeView;
    private TextView totalTimeView;
    private StringBuilder formatBuilder;
    private Formatter formatter;

    private String TAG = "AudioView";
    /**
     * Shared by every AudioView: the article id of the view whose play button was clicked last, or
     * -1 before any click.
     */
    public static int playingArticleId = -1;

    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;

    private MediaPlayer mediaPlayer;
    private Uri audioUri;
    private int articleId;
    private int currentArticleId = -1;
    int playerState = STATE_IDLE;
    int targetState = STATE_IDLE;
    CustomSeekBar progressBar;
    private JuziDraweeView coverImage;
    private ImageButton playButton;
    private ObjectAnimator rotateAnimator;

    static final int MSG_UPDATE_PROGRESS = 1;
    int bufferPercent;
    Handler progressHandler = new ProgressHandler(this);

    /**
     * Holds the view only weakly, so queued progress messages do not keep a detached view in
     * memory; once the view is collected, messages are ignored.
     */
    private static class ProgressHandler extends Handler {
        private final WeakReference<AudioView> audioViewRef;

        ProgressHandler(AudioView view) {
            this.audioViewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioView audio = audioViewRef.get();
            if (audio == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    if (audio.isPlaying()) {
                        int position = audio.updateProgress();
                        if (!audio.userSeeking && audio.isPlaying()) {
                            // Schedules the next tick on the next whole second of playback: at
                            // 12,345 ms the delay is 655 ms, landing near 13,000. The loop stops
                            // while userSeeking is set or playback has stopped; startPlayback
                            // sends the first tick.
                            sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 1000 - (position % 1000));
                        }
                    }
                    break;
            }
        }
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener =
            new ProgressSeekListener(this);
    boolean userSeeking;

    public AudioView(Context context) {
        super(context);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Existing children are discarded first, so the inflated controller layout ends up as the only
     * child and fills the view.
     */
    private void initViews() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        removeAllViews();
        LayoutInflater inflate =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflate.inflate(R.layout.layout_audio_controler, null);
        addView(layout, layoutParams);
        progressBar = (CustomSeekBar) layout.findViewById(R.id.progress);
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(seekBarListener);
            // The range is 0 to 1000, so progress is the position in thousandths of the duration,
            // as updateProgress computes it.
            progressBar.setMax(1000);
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        coverImage = (JuziDraweeView) layout.findViewById(R.id.pic);
        currentTimeView = (TextView) layout.findViewById(R.id.time_current);
        totalTimeView = (TextView) layout.findViewById(R.id.time_total);
        playButton = (ImageButton) layout.findViewById(R.id.play);
        playButton.setOnClickListener(this);
        // formatter writes into formatBuilder, which formatTime clears and reuses for every label.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregistration on detach, so only attached views react to PauseAudio and
        // ReleaseAudio.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Clicking the player of a different article posts PauseAudio, which every registered
        // AudioView, this one included, handles by pausing; a repeat click on the same article
        // skips it.
        if (currentArticleId != playingArticleId) {
            EventBus.getDefault().post(new PauseAudio());
        }
        // PauseVoice and StopVideo are posted on every click, whichever way the toggle then goes.
        EventBus.getDefault().post(new PauseVoice());
        playingArticleId = currentArticleId;
        EventBus.getDefault().post(new StopVideo());
        togglePlayPause();
    }

    /**
     * Clears both bars, sets the icon for the current state and drops any pending tick, which ends
     * the update loop.
     */
    public void resetProgress() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        updatePlayButton();
        progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    private void togglePlayPause() {
        if (isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
        // The icon follows the real player state after the toggle, so a play request made before
        // preparation still shows the play icon.
        updatePlayButton();
    }

    public void updatePlayButton() {
        if (playButton != null) {
            if (isPlaying()) {
                playButton.setImageResource(R.drawable.audio_pasuse);
            } else {
                playButton.setImageResource(R.drawable.audio_play);
            }
        }
    }

    /**
     * The article id stored here is what onClick compares with playingArticleId; the path is
     * parsed to a Uri and prepared before the cover image is requested.
     */
    public void setAudio(String path, String imageUri, int articleId) {
        currentArticleId = articleId;
        this.audioUri = Uri.parse(path);
        prepareMediaPlayer();
        setImageUrl(imageUri);
    }

    private void setImageUrl(String imageUrl) {
        if (coverImage != null) {
            coverImage.setImageURI(Uri.parse(imageUrl));
        }
    }

    private void startRotation() {
        if (coverImage != null) {
            // One full turn every 10 s, repeated without end. Each start cancels the last animator
            // and builds a new one.
            cancelRotation();
            rotateAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 0f, 360f);
            rotateAnimator.setDuration(10000L);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        }
    }

    /**
     * Returns the position it used, or 0 while userSeeking without touching anything. When the
     * duration is unknown (-1 before preparation), the bar is left alone and both labels read
     * 00:00. Example: 90,000 ms of 360,000 ms sets progress 250.
     */
    final int updateProgress() {
        if (userSeeking) {
            return 0;
        }
        int pos = getCurrentPosition();
        int duration = getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long progress = 1000L * pos / duration;
                progressBar.setProgress((int) progress);
            }
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(pos));
        }
        return pos;
    }

    private void prepareMediaPlayer() {
        // States return to IDLE before the new player exists, so isPlaying and the other guarded
        // calls treat the view as not ready.
        playerState = STATE_IDLE;
        targetState = STATE_IDLE;
        if (mediaPlayer != null) {
            // A view bound again, as a recycled row is, drops the player of its previous audio.
            mediaPlayer.release();
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(getContext(), audioUri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
            mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
        } catch (Exception e) {
            // On failure, the view is left with no player and in the error state, with progress
            // cleared and the play icon shown.
            Log.d(TAG, "Unable to open content: ", e);
            mediaPlayer.release();
            mediaPlayer = null;
            playerState = STATE_ERROR;
            targetState = STATE_ERROR;
            resetProgress();
        }
    }

    final void startPlayback() {
        // The cover starts turning even if the player is not ready; only a player in a playback
        // state is started and begins the progress ticks.
        startRotation();
        if (isInPlaybackState()) {
            playerState = STATE_PLAYING;
            mediaPlayer.start();
            progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
        // Recorded in every case, so targetState keeps the request while the player is still
        // preparing.
        targetState = STATE_PLAYING;
    }

    private void pausePlayback() {
        // Rotation stops at once; playerState becomes PAUSED only if the player was actually
        // playing, so a completed track keeps its state.
        cancelRotation();
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playerState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    public void onEvent(PauseAudio event) {
        pausePlayback();
        updatePlayButton();
    }

    public void onEvent(ReleaseAudio event) {
        release();
    }

    /**
     * Stops and frees the player and returns both states to IDLE, then clears queued ticks and the
     * spin even when no player was held. Only setAudio creates a player again.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playerState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
        removeProgressHandler();
        cancelRotation();
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * Accepts PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED; IDLE, PREPARING, ERROR or a
     * missing player reject.
     */
    private boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                playerState != STATE_ERROR &&
                playerState != STATE_IDLE &&
                playerState != STATE_PREPARING);
    }

    /**
     * Clears every pending progress tick; the handler stays for the view's next audio.
     */
    public void removeProgressHandler() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    public void cancelRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns -1 while not ready, which updateProgress treats as unknown and so skips the seek
     * bar.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * Returns the last stored bufferPercent while a player exists, and 0 without one.
     */
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercent;
        }
        return 0;
    }

    /**
     * When the player is not ready, the seek is dropped rather than queued.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Uses h:mm:ss at an hour or more and mm:ss otherwise: 3,725,000 gives 1:02:05 and 125,000
     * gives 02:05. The shared builder is emptied first so earlier text is not carried over.
     */
    final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
