/*
 * Holds one MediaPlayer for the whole process behind a lazily created singleton. Callers load a
 * clip with open(), drive it with start, pause and seekTo, and receive its events through
 * listeners set on the manager. The player's own callbacks go to forwarder objects that read the
 * manager's listener fields when the callback fires, so listeners set right after open() are in
 * place for that load's asynchronous prepared, completion or error event. The manager registers on
 * the EventBus when it is built. A ReleaseVoice event tears down both the player and the
 * singleton, and a PauseVoice event pauses playback.
 */
package com.zallemex.apps.nightpoison.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zallemex.apps.nightpoison.event.PauseVoice;
import com.zallemex.apps.nightpoison.event.ReleaseVoice;

import de.greenrobot.event.EventBus;

public class MediaPlayerManager {

    private static MediaPlayerManager instance = null;
    /**
     * Static, so it is shared by every manager instance. initPlayer assigns it and the
     * ReleaseVoice handler nulls it; after that, the null checks in start, pause, isPlaying and
     * seekTo turn those calls into no-ops.
     */
    private static MediaPlayer player = null;

    /**
     * Each of these is read by its forwarder at callback time; a null field means that event is
     * dropped.
     */
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;

    private MediaPlayerManager() {
        initPlayer();
        EventBus.getDefault().register(this);
    }

    /**
     * Synchronized so that concurrent first calls build only one manager, and with it one player
     * and one EventBus registration.
     */
    public static synchronized MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    public void open(Context context, String path) {
        try {
            Uri uri = Uri.parse(path);
            // reset() returns the player to the idle state, the only state in which setDataSource
            // is allowed, whatever the previous clip was doing. prepareAsync then reports back
            // through PreparedForwarder or ErrorForwarder.
            player.reset();
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            // Any exception here, including one from a null player, goes to the error listener once
            // the caller has set it, as a failed preparation would.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    new ErrorForwarder(MediaPlayerManager.this).onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    /**
     * If any step throws, the exception is swallowed, so the player field may stay null or be left
     * without some of its forwarders.
     */
    private void initPlayer() {
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new PreparedForwarder(this));
            player.setOnCompletionListener(new CompletionForwarder(this));
            player.setOnErrorListener(new ErrorForwarder(this));
        } catch (Exception e) {
        }
    }

    public void start() {
        if(player != null) {
            player.start();
        }
    }

    /**
     * The isPlaying check means pause is only called on a player that is actually playing.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    public void seekTo(int pos) {
        if (player != null) {
            player.seekTo(pos);
        }
    }

    /**
     * Releases the shared player, drops the singleton and takes it off the event bus, so the next
     * getInstance() builds a new player, and listeners set on the old instance are gone.
     */
    public void onEvent(ReleaseVoice event) {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (instance != null) {
            instance = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets other components pause the shared player through the event bus; VoiceView posts
     * PauseVoice before it loads a different clip.
     */
    public void onEvent(PauseVoice event) {
        pause();
    }

    /**
     * Each setter replaces the earlier listener. Only one listener per event is held, so the last
     * caller wins.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
