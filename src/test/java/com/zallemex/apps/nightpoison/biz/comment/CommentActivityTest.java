/*
 * Runs the comment screen of an article against the fake server as user 1001, checking order,
 * floors, paging and the actions on a comment. Tests edit the server's comments before opening, or
 * between steps, and read results both from the screen dump and from server records. open starts
 * the list and waits for a known text; row, floors and shownFloors dig into the RecyclerView rows,
 * whose tags carry their Comment; and assertShown checks the order of texts in the screen dump.
 * The tall screen qualifier lets more rows be laid out at once.
 */
package com.zallemex.apps.nightpoison.biz.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.host.ApiServer;
import com.zallemex.host.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An article's comment list (J10) and the actions on its comments (J11), as user 1001. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentActivityTest {
    @Rule
    public final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        // Each test runs as user 1001; sent comments carry this uid.
        AppPrefs.setUid(device.app, "1001");
    }

    @Test
    public void commentButtonListsHotThenLatestWithFloorsRefreshesOnPullAndInvitesTheFirst() throws Exception {
        device.start("ArticleActivity", "id=1");
        // The article's comment button must open the comment list.
        device.click("frame_comment");
        assertTrue(device.activity() instanceof CommentActivity);
        assertTrue(device.waitFor(() -> device.view("楼上都是托") != null, 10000));
        assertEquals("弹幕", ((TextView) device.view("tv_title")).getText().toString());
        // hot by digg (1, 3, 2), then latest newest first: 5 quoting 1 and 3 as floors 1 and 2
        assertShown("\"最热弹幕\"", "content \"第一件真好看\"", "content \"同意楼上\"", "content \"买不起\"", "\"最新弹幕\"",
                "name \"毒舌\"", "title \"新毒友\"", "diggnum \"1\"", "publish_time \"", "name \"小夜猫\"", "num \"1\"",
                "content \"第一件真好看\"", "name \"夜读君\"", "num \"2\"", "content \"同意楼上\"", "content \"楼上都是托\"");
        assertNull("the source link is hidden in the hot mode", device.view("src"));

        // Comment 7 is built as a copy of comment 4 with new content, a newer time and no user,
        // then added to the server so that a pull refresh finds it.
        JsonObject added = device.server.find("comments", 4).deepCopy();
        added.addProperty("id", 7);
        added.addProperty("content", "刚来的");
        added.addProperty("ts", 1700001007);
        added.remove("uid");
        device.server.data().getAsJsonArray("comments").add(added);
        device.pull("swipe_refresh_layout");
        assertTrue(device.waitFor(() -> device.view("刚来的") != null, 10000));
        // the recycled row of the comment without a user shows no earlier avatar
        device.run(600);
        assertFalse(showsAvatar(row(7)));
        assertTrue(showsAvatar(row(5)));

        device.back();
        assertTrue(device.activity() instanceof ArticleActivity);
        // Article 3 has no comments, so its list shows the invitation text.
        open(3, "抢发第一条弹幕");
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void moreThanSixFloorsFoldUntilTappedAndLaterPagesLoadOnScroll() throws Exception {
        // article 2: comment 7 on its own, 8 to 16 a chain of replies on comment 6; 11 comments, pages of
        // 10 newest first: 6, 13, 14, then 16 down to 8
        JsonArray comments = device.server.data().getAsJsonArray("comments");
        for (int id = 7; id <= 16; id++) {
            // The sixth served comment, id 6, is the template for each new one.
            JsonObject c = comments.get(5).getAsJsonObject().deepCopy();
            c.addProperty("id", id);
            // Comment 8 replies to 6 and each later one replies to the one before, so comment 14
            // carries the floors 6, 8 through 13: seven in all.
            c.addProperty("reply", id == 7 ? 0 : id == 8 ? 6 : id - 1);
            c.addProperty("content", id == 7 ? "最早一条" : "楼" + id);
            c.addProperty("digg", 0);
            // Comments 13 and 14 get the newest times, so they head the page above 16 down to 8.
            c.addProperty("ts", 1700000000 + (id == 13 ? 99 : id == 14 ? 98 : id));
            comments.add(c);
        }
        open(2, "展开更多");
        // Six floors are all shown; with seven or more, only the first four, a "more" row and the
        // last floor show.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), shownFloors(13));
        assertEquals(Arrays.asList("1", "2", "3", "4", "展开更多", "7"), shownFloors(14));
        assertEquals(Arrays.asList("1", "2", "3", "4", "展开更多", "9"), shownFloors(16));
        // The tap opens the first fold on the screen, that of comment 14's row.
        device.click("展开更多");
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), shownFloors(14));

        // Comment 7 is the oldest and eleventh, so it lies on the second page.
        assertNull(device.view("最早一条"));
        // Two scrolls with a pause between them reach the end of the list and load the next page.
        device.scroll(null);
        device.run(1000);
        device.scroll(null);
        assertTrue(device.waitFor(() -> device.view("没有更多了") != null, 10000));
        assertNotNull(device.view("最早一条"));
    }

    @Test
    public void replyToARowPostsItAndTheListRefreshesWithIt() throws Exception {
        open(1, "买不起");
        device.click("买不起");
        // Choosing reply on another's row sets the hint to name that row's author.
        device.click("reply");
        assertEquals("回复毒舌:", ((TextView) device.view("edit_text")).getHint().toString());
        device.type("edit_text", "回一条");
        device.click("btn_send");
        assertTrue(device.waitFor(() -> "发送成功".equals(device.toast()), 10000));
        assertTrue(device.waitFor(() -> device.view("回一条") != null, 10000));
        assertShown("\"最新弹幕\"", "name \"夜读君\"", "content \"买不起\"", "content \"回一条\"", "content \"楼上都是托\"");
        JsonArray comments = device.server.data().getAsJsonArray("comments");
        JsonObject sent = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("回一条", sent.get("content").getAsString());
        // The reply points at comment 2, the one tapped, and the uid comes from setUp.
        assertEquals(2, sent.get("reply").getAsInt());
        assertEquals("1001", sent.get("uid").getAsString());
    }

    @Test
    public void diggTogglesTheCountAtOnceAndOnTheServer() throws Exception {
        open(1, "楼上都是托");
        TextView count = (TextView) device.view("diggnum");
        device.click("diggnum");
        // The count changes at once, before the server answers; the server's count is then polled.
        assertEquals("13", count.getText().toString());
        assertTrue(device.view("digg_flag").isSelected());
        assertTrue(device.waitFor(() -> digg(1) == 13, 10000));
        // A second tap undoes the digg on screen and on the server.
        device.click("diggnum");
        assertEquals("12", count.getText().toString());
        assertFalse(device.view("digg_flag").isSelected());
        assertTrue(device.waitFor(() -> digg(1) == 12, 10000));
    }

    @Test
    public void reportToastsTheServersAnswer() throws Exception {
        open(1, "楼上都是托");
        device.click("楼上都是托");
        device.click("complaint");
        assertTrue(device.waitFor(() -> "举报成功".equals(device.toast()), 10000));
        // The report reaches the server as one complaint on comment 5.
        assertEquals(1, device.server.find("comments", 5).get("complaints").getAsInt());

        // Comment 2 is deleted on the server after the list has shown it, so its report must toast
        // the server's failure message.
        device.server.data().getAsJsonArray("comments").remove(device.server.find("comments", 2));
        device.run(600);
        device.click("买不起");
        device.click("complaint");
        assertTrue(device.waitFor(() -> "不存在: 2(20000)".equals(device.toast()), 10000));
    }

    /** Own rows and floors offer no reply; a floor of another's does, and back drops it as it closes. */
    @Test
    public void floorsOfferReplyToOthersOnlyAndBackCancelsIt() throws Exception {
        open(1, "楼上都是托");
        // The user's own comment offers no reply action.
        device.click("同意楼上");
        assertNull(device.view("reply"));
        device.click("cancel");

        ViewGroup floors = floors(5);
        // The window count tells whether a tap opened a dialog.
        int dialogs = device.windows().size();
        // The second floor of comment 5 is the user's own, so no dialog opens.
        floors.getChildAt(1).performClick();
        device.run(100);
        assertEquals("own floor", dialogs, device.windows().size());
        // The first floor belongs to another user, so its dialog offers reply.
        floors.getChildAt(0).performClick();
        device.run(100);
        device.click("reply");
        TextView edit = (TextView) device.view("edit_text");
        assertEquals("回复小夜猫:", edit.getHint().toString());

        // One back both clears the reply, restoring the default hint, and closes the screen.
        device.back();
        assertEquals("发个弹幕吧", edit.getHint().toString());
        assertNull(device.activity());
    }

    /** The link is hidden in this list; tapped, it opens the article only while a uid is stored. A row without a user offers its dialog. */
    @Test
    public void sourceLinkOpensTheArticleOnlyWithUid() throws Exception {
        // Comment 4 loses its user on the server before the list loads.
        device.server.find("comments", 4).remove("uid");
        open(1, "楼上都是托");
        // The source link sits in the same row as comment 5's floors.
        View src = ((View) floors(5).getParent()).findViewById(R.id.src_ll);
        src.performClick();
        Intent article = shadowOf(device.app).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, article.getIntExtra("id", 0));

        // A row without a user still opens its dialog with the report action.
        device.click("视频里的是哪家店？");
        assertNotNull(device.view("complaint"));
        device.click("cancel");
        device.run(600);

        // An empty uid counts as none: the link starts nothing, and reply leaves the default hint.
        AppPrefs.setUid(device.app, "");
        src.performClick();
        assertNull(shadowOf(device.app).getNextStartedActivity());
        // nor does a reply start without a uid
        device.click("楼上都是托");
        device.click("reply");
        assertEquals("发个弹幕吧", ((TextView) device.view("edit_text")).getHint().toString());
    }

    private void open(int aid, String shown) throws Exception {
        device.start("CommentActivity", "aid=" + aid);
        assertTrue(device.waitFor(() -> device.view(shown) != null, 10000));
        // The pause lets the list finish laying out after the text appears.
        device.run(600);
    }

    /** The texts appear on the screen in this order. */
    private void assertShown(String... texts) {
        String screen = String.join("\n", device.screen());
        int at = 0;
        for (String text : texts) {
            // Each search resumes at the previous match's start, so the texts must appear in the
            // given order.
            at = screen.indexOf(text, at);
            assertTrue(text + " in\n" + screen, at >= 0);
        }
    }

    private int digg(int id) {
        try {
            // A failed server lookup becomes an assertion failure, so this can be polled inside
            // waitFor.
            return device.server.find("comments", id).get("digg").getAsInt();
        } catch (ApiServer.Failure e) {
            throw new AssertionError(e);
        }
    }

    /** The (latest) row of a comment. */
    private View row(int id) {
        RecyclerView list = (RecyclerView) device.view("android:list");
        View found = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every match replaces the one before, so a comment shown in both the hot and the
            // latest sections yields its lower, latest row.
            if (row.getTag() instanceof Comment && ((Comment) row.getTag()).id == id) {
                found = row;
            }
        }
        return found;
    }

    /** The floor_view of the (latest) row of a comment. */
    private ViewGroup floors(int id) {
        return row(id).findViewById(R.id.floor_view);
    }

    /** Whether a row's avatar shows one of the server's avatars. */
    private static boolean showsAvatar(View row) {
        View avatar = row.findViewById(R.id.avatar);
        // The server's avatars are avatar1 to avatar3.
        for (int i = 1; i <= 3; i++) {
            if (Device.shows(avatar, "/img/avatar" + i + ".png")) {
                return true;
            }
        }
        return false;
    }

    /** The floor numbers and "more" rows a comment's row shows. */
    private List<String> shownFloors(int id) {
        List<String> shown = new ArrayList<>();
        ViewGroup floors = floors(id);
        for (int i = 0; i < floors.getChildCount(); i++) {
            View floor = floors.getChildAt(i);
            // Only visible floors count; a row without a num view is a "more" row, and its first
            // child's text is taken instead.
            if (floor.getVisibility() == View.VISIBLE) {
                View num = floor.findViewById(R.id.num);
                shown.add(((TextView) (num != null ? num : ((ViewGroup) floor).getChildAt(0))).getText().toString());
            }
        }
        return shown;
    }
}
