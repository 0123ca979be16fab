/*
 * Opens VideoActivity, which hosts VideoFragment's feed, against the test server's articles and
 * checks its cards, inline video, sharing, paging by cursor, refresh and row taps. setUp keeps the
 * server's articles array, so a test can edit it before the feed loads or before a pull to
 * refresh, and the feed shows the change. card(i) returns the ViewHolder at an adapter position
 * for its image, video and item views; assertOpened checks the opened article, then goes back to
 * the feed.
 */
package com.zallemex.apps.nightpoison.video.fragment;

import static com.zallemex.host.Device.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.biz.delegate.VideoAdapterDelegate.VideoHolder;
import com.zallemex.host.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The video feed (J15): VideoFragment on its screen, VideoActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoFragmentTest {
    /**
     * A card title; waiting for it marks the feed as loaded.
     */
    private static final String SECOND = "一分钟看完：夜宵地图";
    private static final long WAIT = 60000;
    @Rule
    public final Device device = new Device();
    private JsonArray articles;

    @Before
    public void setUp() throws Exception {
        // The live data the server answers from, so edits change what the next request returns.
        articles = device.server.data().getAsJsonArray("articles");
    }

    private Activity openFeed() throws Exception {
        Activity host = device.start("VideoActivity");
        assertTrue(device.waitFor(() -> device.view(SECOND) != null, WAIT));
        return host;
    }

    private RecyclerView list() {
        return (RecyclerView) device.view("android:list");
    }

    private VideoHolder card(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        return (VideoHolder) list().findViewHolderForAdapterPosition(position);
    }

    private void assertOpened(int id) {
        assertTrue(device.activity() instanceof ArticleActivity);
        // The article arrives as the int extra id, which reads 0 when absent.
        assertEquals(id, device.activity().getIntent().getIntExtra("id", 0));
        device.back();
        // Back returns to the feed, and the 600 ms run comes before the next tap.
        device.run(600);
    }

    /** Cards with picture, type icon and read count; a video plays inline with share; a card without one opens its article. */
    @Test
    public void cardsPlayInlineWithShareOrOpenTheArticle() throws Exception {
        // Empties the video source of the article at index 2, which becomes the second card whose
        // tap opens article 3.
        articles.get(2).getAsJsonObject().addProperty("src", "");
        Activity host = openFeed();
        ImageView label = card(0).itemView.findViewById(R.id.feature_label);
        assertTrue(label.isShown());
        assertEquals(R.drawable.icon_type_1, shadowOf(label.getDrawable()).getCreatedFromResId());
        assertEquals("512阅读", ((TextView) card(0).itemView.findViewById(R.id.readnum)).getText().toString());
        assertTrue(device.waitFor(() -> shows(card(0).imageView, "/img/cover2.png"), WAIT));
        // two cards and the load-more row
        assertEquals(3, list().getAdapter().getItemCount());

        device.click("image");
        assertTrue(device.waitFor(() -> card(0).videoView.isPlaying(), WAIT));
        // Inline playback hides the card's cover.
        assertFalse(card(0).imageView.isShown());
        device.run(100);
        device.click("share");
        device.click("share_qq");
        // The latest share carries SECOND as its title.
        assertEquals(SECOND, ShareAction.shared.get(ShareAction.shared.size() - 1).content.mTitle);
        assertEquals("分享成功", device.toast());

        // the next card has no video: its picture opens its article, the playing one stops as the feed pauses
        device.run(600);
        device.click("image");
        assertOpened(3);
        // The same feed activity instance is back on top after the article closes.
        assertSame(host, device.activity());
        assertFalse(card(0).videoView.isPlaying());
        assertTrue(card(0).imageView.isShown());
    }

    /** Pages by cursor, refresh; a second video stops the first; row taps: route first, else a row without video opens its article. */
    @Test
    public void pagesRefreshAndRowTaps() throws Exception {
        // Adds 30 copies of the article at index 2 with ids 4 to 33, each with its own title and a
        // ts falling from 1700000096 to 1700000067.
        for (int i = 4; i <= 33; i++) {
            JsonObject a = articles.get(2).getAsJsonObject().deepCopy();
            a.addProperty("id", i);
            a.addProperty("ts", 1700000100 - i);
            a.addProperty("title", "旧片" + i);
            articles.add(a);
        }
        Activity host = openFeed();
        // The first page holds 30 cards plus the load-more row; one scroll adds the 2 remaining
        // cards, for 33 rows.
        assertEquals(31, list().getAdapter().getItemCount());
        device.scroll(null);
        assertTrue(device.waitFor(() -> list().getAdapter().getItemCount() == 33, WAIT));
        device.scroll(null);
        // A second scroll finds nothing more and shows the end row.
        assertTrue(device.waitFor(() -> device.view("没有更多了") != null, WAIT));

        // a row with its video and neither route nor page does nothing; one video plays at a time
        list().scrollToPosition(0);
        device.run(100);
        // Tapping the title of a row with a video and neither route nor page leaves the feed open.
        device.click(SECOND);
        assertSame(host, device.activity());
        device.click("image");
        assertTrue(device.waitFor(() -> card(0).videoView.isPlaying(), WAIT));
        device.run(600);
        device.click("image");
        assertTrue(device.waitFor(() -> card(1).videoView.isPlaying(), WAIT));
        // Starting the second card's video stops the first and shows its cover again.
        assertFalse(card(0).videoView.isPlaying());
        assertTrue(card(0).imageView.isShown());
        // Index 1 gets a route and a new title, and index 2 loses its video; the pull reloads the
        // first page, still 31 rows.
        articles.get(1).getAsJsonObject().addProperty("urlroute", "nightpoison://article/detail/native?id=1");
        articles.get(1).getAsJsonObject().addProperty("title", "新标题");
        articles.get(2).getAsJsonObject().addProperty("src", "");
        device.pull("swipe_refresh_layout");
        assertTrue(device.waitFor(() -> device.view("新标题") != null, WAIT));
        assertEquals(31, list().getAdapter().getItemCount());
        // a route goes first; a row without its video opens its article with its type
        device.run(600);
        device.click("新标题");
        // The route becomes the intent's data, and the id extra then reads 0.
        assertEquals("nightpoison://article/detail/native?id=1", device.activity().getIntent().getDataString());
        assertOpened(0);
        // Scrolls down by one card so the next row's title is on screen.
        list().scrollBy(0, card(0).itemView.getHeight());
        device.click("睡前读物");
        // The row without a video opens article 3 with its iconType extra of 1.
        assertEquals(1, device.activity().getIntent().getIntExtra("iconType", 0));
        assertOpened(3);
    }
}
