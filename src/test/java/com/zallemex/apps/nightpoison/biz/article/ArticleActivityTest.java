/*
 * Drives ArticleActivity through the Device rule, which supplies the app, a running ApiServer,
 * screen lookup by id name or text, and waitFor. An article is opened by its deep link and counts
 * as loaded once the list has a footer and is shown; rowShows then scrolls to a position and
 * checks that a view sits inside that row. The tests cover rendering from the home screen, text
 * size prefs, the empty view and its retry, and how ArticleLoadCallback.renderArticle merges vote
 * data from cachedInfo. Several tests stop the rule's server so that the activity's own load fails
 * and a hand-built request can be rendered without a network answer replacing it.
 */
package com.zallemex.apps.nightpoison.biz.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.ArticleDetail;
import com.zallemex.apps.nightpoison.api.model.ArticleInfo;
import com.zallemex.apps.nightpoison.api.model.Vote;
import com.zallemex.apps.nightpoison.api.request.ArticleDetailRequest;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.host.ApiServer;
import com.zallemex.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading an article (J5): its header, each paragraph's row, the footer; text size; a missing article and the retry; votes merged. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    /**
     * Upper limit, in milliseconds, for each waitFor.
     */
    private static final long WAIT = 60000;
    @Rule
    public final Device device = new Device();


    /** Opens an article by its deep link and waits for its text. */
    private ArticleActivity open(int id) throws Exception {
        ArticleActivity activity = (ArticleActivity) device.start("nightpoison://article/detail/native?id=" + id);
        // The footer only appears once the article has rendered, so this waits for the content and
        // not just the activity.
        assertTrue(device.waitFor(() -> activity.listView.getFooterViewsCount() > 0 && activity.listView.isShown(), WAIT));
        return activity;
    }

    /** Whether the list, scrolled to a position, shows the named view in that position's row. */
    private boolean rowShows(ListView list, int position, String name) {
        list.setSelection(position);
        // Lets the list lay out after the scroll so its children match the new selection.
        device.run(50);
        // Child indexes count from the first visible position. The named view is the first match
        // anywhere on screen, so the test walks up its parents to see whether it sits inside this
        // row.
        View row = list.getChildAt(position - list.getFirstVisiblePosition()), v = device.view(name);
        while (v != null && v != row) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null;
    }

    private String text(String name) {
        return ((TextView) device.view(name)).getText().toString();
    }

    @Test
    public void readsArticleOpenedFromHome() {
        device.launch();
        assertTrue(device.waitFor(() -> device.view("深夜毒物：一周好物") != null, WAIT));
        device.click("深夜毒物：一周好物");
        ListView list = ((ArticleActivity) device.activity()).listView;
        assertTrue(device.waitFor(() -> device.view("毒物君") != null, WAIT));
        assertEquals("深夜毒物：一周好物", text("title"));
        assertEquals("2023-11-15", text("publish_time"));
        assertEquals("5", text("comment_num"));
        for (String share : new String[]{"wx_circle", "wx_friend", "qq", "qzone", "sina"}) {
            assertNotNull(share, device.view(share));
        }
        // each paragraph in its place: the lead, text, heading, image with its note, GIF with its play mark,
        // centred title, vote, vote group, video, audio, voice, text with a link; then the author's footer
        String[] rows = {"一周好物，夜里读。", "今晚聊聊这周的好物。", "第一件", "第一件的样子", "一张会动的图：", "play", "投个票吧",
                "你最想要哪件？", "夜猫子测试", "video_bg", "audio_view", "voice_view", "详见下一篇。"};
        // Paragraph i sits at list position i + 1 because position 0 comes before the paragraphs.
        // The footer sits two positions after the last paragraph.
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], rowShows(list, i + 1, rows[i]));
        }
        assertTrue(rowShows(list, rows.length + 2, "作者毒物君，看看他的更多文章"));
        Spanned kol = (Spanned) ((TextView) device.view("作者毒物君，看看他的更多文章")).getText();
        // The footer's link goes to the author's page on the server and spans only the "看看他的更多文章"
        // part of the text.
        URLSpan[] links = kol.getSpans(0, kol.length(), URLSpan.class);
        assertEquals(device.server.url() + "/share/author?id=1", links[0].getURL());
        assertEquals("看看他的更多文章", kol.subSequence(kol.getSpanStart(links[0]), kol.getSpanEnd(links[0])).toString());
    }

    @Test
    public void savedTextSizeSizesParagraphsAndHeadings() throws Exception {
        // Dividing pixel size by scaledDensity gives sp. Small, middle and large give paragraphs
        // of 12, 16 and 20 sp and headings of 14, 18 and 22 sp.
        float sp = device.app.getResources().getDisplayMetrics().scaledDensity;
        String[] sizes = {"small", "middle", "large"};
        for (int i = 0; i < sizes.length; i++) {
            AppPrefs.setArticleTextSize(device.app, sizes[i]);
            ListView list = open(1).listView;
            list.setSelection(2);
            device.run(50);
            assertEquals(12 + 4 * i, ((TextView) device.view("今晚聊聊这周的好物。")).getTextSize() / sp, 0.01);
            assertEquals(14 + 4 * i, ((TextView) device.view("第一件")).getTextSize() / sp, 0.01);
            // The article is left each time, so that the next open reads the newly saved size.
            device.back();
        }
    }

    /** An unknown id shows "not found", a failed request the error image; a tap on either asks again. */
    @Test
    public void missingArticleShowsErrorViewAndTapRetries() throws Exception {
        // Id 99 is not in the seeded data, so the empty view shows the not-found image.
        ArticleActivity activity = (ArticleActivity) device.start("nightpoison://article/detail/native?id=99");
        assertTrue(device.waitFor(() -> device.view("android:empty") != null, WAIT));
        assertEquals(R.drawable.ic_article_not_found, shadowOf(activity.emptyImage.getDrawable()).getCreatedFromResId());

        // With the server down, a tap retries and the failed request switches the image to the
        // error-and-refresh one.
        device.server.stop();
        device.click("android:empty");
        assertTrue(device.waitFor(() -> device.view("android:empty") != null
                && shadowOf(activity.emptyImage.getDrawable()).getCreatedFromResId() == R.drawable.ic_article_error_refresh, WAIT));

        // A second server gets article 3's data copied under id 99, and the domain pref is moved
        // to it so the next retry reaches it.
        ApiServer server = ApiServer.start();
        JsonObject article = server.find("articles", 3).deepCopy();
        article.addProperty("id", 99);
        server.data().getAsJsonArray("articles").add(article);
        AppPrefs.setDomain(device.app, server.url());
        device.click("android:empty");
        assertTrue(device.waitFor(() -> device.view("睡前读物") != null, WAIT));
        assertFalse(activity.emptyImage.isShown());
        // This extra server is not owned by the rule, so the test stops it itself.
        server.stop();
    }

    /** The info's vote ids, counts and flags go to the content's votes by position, as far as the info has votes. */
    @Test
    public void votesTakeInfoCountsByPosition() throws Exception {
        device.server.stop();
        ArticleActivity activity = (ArticleActivity) device.start("nightpoison://article/detail/native?id=1");
        assertTrue(device.waitFor(() -> device.view("android:empty") != null, WAIT));
        Gson gson = new Gson();
        // The info has one vote and one group, while the content has two VOTEs, so the second VOTE
        // has nothing to match.
        activity.cachedInfo = gson.fromJson("{article: {replynum: 3}, vote: [{id: 11, total: 10, isenabled: false,"
                + " options: [{id: 111, num: 6}, {id: 112, num: 4}]}], votegroup: [{id: 21, isenabled: false,"
                + " vote: [{id: 211, options: [{id: 2111, num: 1}, {id: 2112, num: 3}]}]}]}", ArticleInfo.class);
        ArticleDetailRequest request = new ArticleDetailRequest(1);
        request.data = gson.fromJson("{info: {title: '投票', shareurl: 's?id=1'}, footer: {}, contents: '<p>投吧</p>',"
                + " resources: {VOTE: [{options: [{text: 'a'}, {text: 'b'}]}, {}],"
                + " VOTEGROUP: [{vote: [{total: 5, options: [{text: 'c'}, {text: 'd'}]}]}]}}", ArticleDetail.class);
        new ArticleLoadCallback(activity).renderArticle(request);

        Vote vote = request.data.resources.VOTE.get(0);
        // The first content vote takes the info vote's id, total, flag, and each option's id and
        // count by index (option 2 becomes 112 with 4).
        assertEquals(11, vote.id);
        assertEquals(10, vote.total);
        assertFalse(vote.isenabled);
        assertEquals(112, vote.options.get(1).id);
        assertEquals(4, vote.options.get(1).num);
        // With no info vote at index 1, the second vote keeps its default id of 0.
        assertEquals(0, request.data.resources.VOTE.get(1).id);
        // a group's vote takes the group's flag and adds its options' counts to the total it came with
        Vote inGroup = request.data.resources.VOTEGROUP.get(0).vote.get(0);
        assertEquals(211, inGroup.id);
        assertFalse(inGroup.isenabled);
        // The vote came with a total of 5, and its options add 1 and 3, giving 9.
        assertEquals(5 + 1 + 3, inGroup.total);
        assertTrue(device.waitFor(() -> device.view("投吧") != null, WAIT));
    }

    /** Info without its article and content without a footer: the article still shows. */
    @Test
    public void articleShowsWithoutInfoArticleOrFooter() throws Exception {
        device.server.stop();
        ArticleActivity activity = (ArticleActivity) device.start("nightpoison://article/detail/native?id=1");
        assertTrue(device.waitFor(() -> device.view("android:empty") != null, WAIT));
        // An empty info and a detail with no footer must still render the paragraph.
        activity.cachedInfo = new ArticleInfo();
        ArticleDetailRequest request = new ArticleDetailRequest(1);
        request.data = new Gson().fromJson("{info: {title: '无尾'}, contents: '<p>没有页脚</p>', resources: {}}", ArticleDetail.class);
        new ArticleLoadCallback(activity).renderArticle(request);
        assertTrue(device.waitFor(() -> device.view("没有页脚") != null, WAIT));
    }
}
