/*
 * Plays an article's video, audio and voice clip on Robolectric's ShadowMediaPlayer and checks
 * their controls, that starting one stops or pauses the others, and that every player ends
 * released. A create listener collects each MediaPlayer the app makes into players, and
 * assertAllReleased walks that list after leaving the article. setUp opens article 1, scrolls to
 * the media rows and waits for the video's cover, so every test begins with the video, audio and
 * voice views bound.
 */
package com.zallemex.apps.nightpoison.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.widget.BigImageView;
import com.zallemex.host.Device;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Video, audio and voice in an article (J15, J16): their controls, one playing at a time, all released on leaving. */
@RunWith(RobolectricTestRunner.class)
public class ArticleMediaTest {
    /**
     * Upper bound, in ms, for every wait in these tests.
     */
    private static final long WAIT = 60000;
    /**
     * Every player created during a test, in creation order, filled by the listener set in setUp.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    @Rule
    public final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // the song as long as a song: its times show minutes and seconds
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(device.server.url() + "/media/song1.wav"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        device.start("nightpoison://article/detail/native?id=1");
        assertTrue(device.waitFor(() -> device.view("毒物君") != null, WAIT));
        // the video at the top, the audio and voice below it
        ((ArticleActivity) device.activity()).listView.setSelection(10);
        // A BigImageView under the name image shows that the video row is bound.
        assertTrue(device.waitFor(() -> device.view("image") instanceof BigImageView, WAIT));
    }

    private String text(String name) {
        return ((TextView) device.view(name)).getText().toString();
    }

    private static String time(int ms) {
        // Formats ms as mm:ss the way the players show it: 65000 gives 01:05, and 32500 gives
        // 00:32.
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /** Drags a seek bar's thumb from its start to a fraction of its width, as a finger does. */
    private void drag(View bar, float to) {
        long t = SystemClock.uptimeMillis();
        // x is the point at fraction to along the track inside the paddings: with left padding 10,
        // width 210, right padding 10 and to 0.5, x is 10 + 190 * 0.5 = 105.
        int left = bar.getPaddingLeft(), x = left + (int) ((bar.getWidth() - left - bar.getPaddingRight()) * to);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down lands at the track's start, then move and up land at x, all at mid height and
            // with the same event time t.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? left : x, bar.getHeight() / 2f, 0));
        }
        device.run(25);
    }

    private void assertAllReleased() {
        // Back leaves the article; after that no activity may remain, and every recorded player
        // must be in the END state that release() leads to.
        device.back();
        assertNull(device.activity());
        // Fails a run in which no player was created at all.
        assertFalse(players.isEmpty());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void videoPlaysPausesSeeksAndStopsForAudio() {
        device.click("image");
        VideoView video = (VideoView) device.view("video");
        assertTrue(device.waitFor(video::isPlaying, WAIT));
        device.run(100);
        assertEquals("00:10", text("time"));
        // 00:10 is the video's total time, and playback must carry the current time to 00:02.
        assertTrue(device.waitFor(() -> "00:02".equals(text("time_current")), WAIT));

        device.click("pause");
        // After pause, the position must stay unchanged through a further second.
        int at = video.getCurrentPosition();
        device.run(1000);
        assertFalse(video.isPlaying());
        assertEquals(at, video.getCurrentPosition());
        device.click("pause");
        assertTrue(video.isPlaying());

        drag(device.view("mediacontroller_progress"), 0.5f);
        // Half of the 10 s video is about 5000 ms; the 1 s margin allows for playback since the
        // drag.
        assertTrue(Math.abs(video.getCurrentPosition() - 5000) < 1000);
        assertEquals(time(video.getCurrentPosition()), text("time_current"));

        // the audio's play stops the video, not loading it again: the cover is back, the video's controls gone with it
        int made = players.size();
        device.click("play");
        // Only players created from the audio tap on are checked, starting at the count taken
        // before it.
        for (MediaPlayer player : players.subList(made, players.size())) {
            assertFalse(DataSource.toDataSource(device.server.url() + "/media/video1.mp4").equals(shadowOf(player).getDataSource()));
        }
        assertFalse(video.isPlaying());
        assertTrue(device.view("image").isShown());
        assertNull(device.view("pause"));
        assertAllReleased();
    }

    /** A video that fails while it prepares shows its cover again, without the spinner. */
    @Test
    public void videoFailingWhilePreparingHidesItsSpinner() {
        // A 5000 ms preparation delay keeps the video preparing long enough for the injected error
        // to come first.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(device.server.url() + "/media/video1.mp4"),
                new ShadowMediaPlayer.MediaInfo(10000, 5000));
        device.click("image");
        // The spinner is looked up inside the video's parent view.
        View progress = ((View) device.activity().findViewById(R.id.video).getParent()).findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The error goes to the newest player, the one the tap just created.
        shadowOf(players.get(players.size() - 1)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(device.view("image").isShown());
    }

    @Test
    public void videoControllerSetBeforeItsUriDrivesIt() {
        VideoView video = (VideoView) device.activity().findViewById(R.id.video);
        video.setVisibility(View.VISIBLE);
        // The controller is attached before setVideoURI, and its pause button must still stop
        // playback.
        video.setCustomMediaController(new VideoController(device.activity(), 2));
        video.setVideoURI(Uri.parse(device.server.url() + "/media/video1.mp4"));
        video.start();
        assertTrue(device.waitFor(video::isPlaying, WAIT));
        device.click("pause");
        assertFalse(video.isPlaying());
    }

    @Test
    public void audioAndVoicePlayOneAtATime() {
        ImageView play = (ImageView) device.view("play");
        View cover = device.view("pic");
        device.click("play");
        // While audio plays, the play button shows the pause drawable and the cover rotates.
        assertEquals(R.drawable.audio_pasuse, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertTrue(device.waitFor(() -> "00:02".equals(text("time_current")), WAIT));
        assertEquals("01:05", text("time_total"));
        assertTrue(cover.getRotation() > 0);

        AudioView audio = (AudioView) device.view("audio_view");
        drag(device.view("progress"), 0.5f);
        // Half of 65 s is 32500 ms; the 3 s margin allows for playback around the drag.
        assertTrue(Math.abs(audio.getCurrentPosition() - 32500) < 3000);
        assertEquals(time(audio.getCurrentPosition()), text("time_current"));

        // the voice pauses the audio and plays on the shared player, its moving image shown; a tap pauses it, the next plays it again
        ViewGroup voice = (ViewGroup) device.view("voice_view");
        View gif = voice.findViewById(R.id.gif), still = voice.findViewById(R.id.image);
        // The voice's first child takes the taps: play, then pause, then play again.
        voice.getChildAt(0).performClick();
        device.run(100);
        // The audio button back at its play drawable shows that the voice paused the audio.
        assertEquals(R.drawable.audio_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        float turned = cover.getRotation();
        assertTrue(MediaPlayerManager.getInstance().isPlaying());
        assertTrue(gif.isShown());
        voice.getChildAt(0).performClick();
        assertFalse(MediaPlayerManager.getInstance().isPlaying());
        assertTrue(still.isShown());
        voice.getChildAt(0).performClick();
        assertTrue(MediaPlayerManager.getInstance().isPlaying());
        // the clip ends: its still image again; the paused audio's cover has not turned
        device.run(1000);
        assertTrue(still.isShown());
        assertEquals(turned, cover.getRotation(), 0);

        // the audio pauses the voice
        voice.getChildAt(0).performClick();
        device.click("play");
        assertTrue(audio.isPlaying());
        assertFalse(MediaPlayerManager.getInstance().isPlaying());
        assertTrue(still.isShown());
        assertAllReleased();
        // Leaving the article also takes the audio and voice views off the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(audio) || EventBus.getDefault().isRegistered(voice));
    }

    /** The audio row bound again on scrolling back keeps no older player; released by another article's close, it still seeks. */
    @Test
    public void audioBoundAgainAndReleasedStillWorks() throws Exception {
        ListView list = ((ArticleActivity) device.activity()).listView;
        // Scrolling to the top and back binds the audio row again, and assertAllReleased then
        // requires any player from the earlier binding to be released too.
        list.setSelection(0);
        device.run(100);
        list.setSelection(10);
        device.run(100);
        // Opening and closing article 2 releases the shared player; a drag on the audio after that
        // must still run before the final release check.
        device.start("nightpoison://article/detail/native?id=2");
        assertTrue(device.waitFor(() -> device.view("Midnight") != null, WAIT));
        device.back();
        drag(device.view("progress"), 0.5f);
        assertAllReleased();
    }
}
