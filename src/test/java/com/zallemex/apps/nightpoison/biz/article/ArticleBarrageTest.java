/*
 * Covers the bullet barrage over an article and posting comments and replies from it, through the
 * Device rule and its server, with uid 1001 set before each test. bullets reads the on-screen
 * children of bullet_layout and marks each one by its background resource, so one list shows
 * order, visibility and state together. touch sends a real down/up pair through the root view, so
 * taps pass through the layout's own touch handling rather than performClick. The server's
 * comments array is both seeded and inspected, so posts can be checked as stored and extra
 * comments can be added before the article opens.
 */
package com.zallemex.apps.nightpoison.biz.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.widget.BulletItemView;
import com.zallemex.apps.nightpoison.widget.BulletLayout;
import com.zallemex.host.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The barrage over an article (J8), and posting a comment or a reply to a bullet from the article (J9). */
@RunWith(RobolectricTestRunner.class)
public class ArticleBarrageTest {
    @Rule
    public final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        // Posts are sent as this user, which is also what makes one's own bullets recognisable.
        AppPrefs.setUid(device.app, "1001");
    }

    private void open(int id) throws Exception {
        device.start("ArticleActivity", "id=" + id);
        // The activity is started by name with the id as an extra, and it is ready once its list
        // exists.
        assertTrue(device.waitFor(() -> device.view("android:list") != null, 30000));
    }

    /** The bullets on screen: each one's text, "*" after a hot one's, "+" after one's own or a selected one's. */
    private List<String> bullets() {
        List<String> shown = new ArrayList<>();
        ViewGroup layout = (ViewGroup) device.view("bullet_layout");
        for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
            BulletItemView b = (BulletItemView) layout.getChildAt(i);
            // Bullets that are hidden or fully off screen are skipped; getGlobalVisibleRect is
            // false when none of a bullet is on screen.
            if (b.isShown() && b.getGlobalVisibleRect(new Rect())) {
                int bg = shadowOf(b.content.getBackground()).getCreatedFromResId();
                shown.add(b.content.getText() + (bg == R.drawable.ic_barrage_background_top ? "*"
                        : bg == R.drawable.ic_barrage_background_selected ? "+" : ""));
            }
        }
        return shown;
    }

    private BulletItemView bullet(String text) {
        // Text lookup finds the bullet's content view, and its parent is the BulletItemView.
        View v = device.view(text);
        return v == null ? null : (BulletItemView) v.getParent();
    }

    /** A finger's tap on the middle of a view's shown part, handed on from its window as the touch system does. */
    private void touch(View v) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use the same time and point, the centre of the visible part, so they
            // form a tap rather than a drag.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        device.run(100);
    }

    /** Reads the article down to its end, in small drags. */
    private void readToEnd() {
        ListView list = (ListView) device.view("android:list");
        // Drags 10 px at a time with 25 ms between steps, stopping at the end of the list or after
        // 1000 steps.
        for (int i = 0; i < 1000 && list.canScrollList(1); i++) {
            list.scrollListBy(10);
            device.run(25);
        }
    }

    private String hint() {
        return ((TextView) device.view("news_post")).getHint().toString();
    }

    private JsonObject lastComment() {
        JsonArray comments = device.server.data().getAsJsonArray("comments");
        return comments.get(comments.size() - 1).getAsJsonObject();
    }

    /** J8: the switch shows the article's comments as bullets crossing the screen, hot ones marked; again hides them. */
    @Test
    public void barrageSwitchShowsCommentsCrossingAndHidesThem() throws Exception {
        open(1);
        device.click("btn_barrage_switch");
        // Each hot comment shows twice, once marked "*" and once plain.
        assertTrue(device.waitFor(() -> bullets().containsAll(Arrays.asList("第一件真好看*", "同意楼上*", "买不起*",
                "楼上都是托", "视频里的是哪家店？", "同意楼上", "买不起", "第一件真好看")), 30000));
        View bullet = bullet("楼上都是托");
        float x = bullet.getTranslationX();
        device.run(1000);
        // A smaller translationX after one second shows the bullet moving left.
        assertTrue(bullet.getTranslationX() < x);
        // off, and on again while it fades out: it stays
        device.click("btn_barrage_switch");
        device.run(200);
        device.click("btn_barrage_switch");
        device.run(600);
        assertNotNull(device.view("bullet_layout"));
        device.click("btn_barrage_switch");
        device.run(600);
        assertNull(device.view("bullet_layout"));
    }

    /** J8: after a full round the barrage asks for the page after the last ts: the oldest of 51 comments comes then. */
    @Test
    public void barragePagesOnAfterRound() throws Exception {
        JsonArray comments = device.server.data().getAsJsonArray("comments");
        // Adds 51 comments to article 3 with rising ts values, so the first one, "最早的一条", is the
        // oldest.
        for (int i = 0; i <= 50; i++) {
            comments.add(JsonParser.parseString("{\"id\":" + (100 + i) + ",\"aid\":3,\"uid\":\"1002\",\"reply\":0,\"content\":\""
                    + (i == 0 ? "最早的一条" : "第" + i + "条") + "\",\"digg\":0,\"ts\":" + (1700002000 + i) + "}"));
        }
        open(3);
        device.click("btn_barrage_switch");
        assertTrue(device.waitFor(() -> device.view("第50条") != null, 30000));
        // Within a normal round the oldest never shows. It only appears once the next page is
        // fetched after the round ends.
        device.run(25000);
        assertNull(device.view("最早的一条"));
        assertTrue(device.waitFor(() -> device.view("最早的一条") != null, 60000));
    }

    /** J8: with the barrage pref on, reading near the article's end turns the barrage on; with it off it stays off. */
    @Test
    public void barragePrefTurnsItOnNearArticleEnd() throws Exception {
        AppPrefs.setBarrageOn(device.app, false);
        open(1);
        readToEnd();
        // With the pref off, reading to the end leaves the switch unchecked. With it on, the
        // switch turns on and bullets start, hot ones first.
        assertFalse(((CheckBox) device.view("btn_barrage_switch")).isChecked());
        device.back();
        AppPrefs.setBarrageOn(device.app, true);
        open(1);
        readToEnd();
        assertTrue(((CheckBox) device.view("btn_barrage_switch")).isChecked());
        assertTrue(device.waitFor(() -> bullets().contains("第一件真好看*"), 30000));
    }

    /** J9: empty text is refused; a comment is posted, counted and joins the running barrage as one's own. */
    @Test
    public void postedCommentIsCountedAndJoinsBarrageAsOwn() throws Exception {
        open(1);
        device.click("btn_barrage_switch");
        assertTrue(device.waitFor(() -> !bullets().isEmpty(), 30000));
        // Whitespace-only text is refused with a toast.
        device.type("news_post", "  ");
        device.click("btn_send");
        assertEquals("内容不能为空哦", device.toast());
        device.type("news_post", "夜里读完了");
        // With text typed, the share button is gone from the bar.
        assertNull(device.view("btn_share"));
        device.click("btn_send");
        assertTrue(device.waitFor(() -> "发送成功".equals(device.toast()), 30000));
        // After success the input is cleared, the count goes from 5 to 6, and the server holds
        // article 1, uid 1001, no reply and the text.
        assertEquals("", ((TextView) device.view("news_post")).getText().toString());
        assertEquals("6", ((TextView) device.view("comment_num")).getText().toString());
        JsonObject c = lastComment();
        assertEquals("1 1001 0 夜里读完了", c.get("aid") + " " + c.get("uid").getAsString() + " " + c.get("reply") + " " + c.get("content").getAsString());
        assertTrue(device.waitFor(() -> bullets().contains("夜里读完了+"), 30000));
        BulletItemView own = bullet("夜里读完了");
        // One's own bullet, marked "+", does not become selected when tapped, and the hint stays
        // at its default.
        touch(own);
        assertFalse(own.isSelected());
        assertEquals("发个弹幕...", hint());
    }

    /** J9: a tap stops and selects another user's bullet and makes the next post a reply; back releases it. */
    @Test
    public void tappedBulletIsRepliedToAndBackReleasesIt() throws Exception {
        open(1);
        device.click("btn_barrage_switch");
        assertTrue(device.waitFor(() -> bullet("视频里的是哪家店？") != null && bullet("楼上都是托") != null, 30000));
        // A tap on "同意楼上" leaves the hint at its default.
        touch(bullet("同意楼上"));
        assertEquals("发个弹幕...", hint());
        BulletItemView first = bullet("楼上都是托"), other = bullet("视频里的是哪家店？");
        touch(first);
        // Selecting a bullet sets the hint to "回复" plus the commenter's name. Tapping another
        // bullet moves the selection to it.
        assertEquals("回复毒舌:", hint());
        touch(other);
        assertFalse(first.isSelected());
        assertTrue(other.isSelected());
        assertEquals("回复小夜猫:", hint());
        float x = other.getTranslationX();
        device.run(1000);
        // A selected bullet stops, so its translationX is unchanged after one second.
        assertEquals(x, other.getTranslationX(), 0);
        device.type("news_post", "第二家");
        device.click("btn_send");
        assertTrue(device.waitFor(() -> "发送成功".equals(device.toast()), 30000));
        // The reply carries the selected bullet's comment id.
        assertEquals(4, lastComment().get("reply").getAsInt());
        // The first back only releases the selection and resets the hint; the activity stays open.
        device.back();
        assertEquals("发个弹幕...", hint());
        assertFalse(other.isSelected());
        assertTrue(device.activity() instanceof ArticleActivity);
    }

    /** A barrage of two bullets in a strip lower than a row, started before its first measure, shows its comments in turn. */
    @Test
    public void smallBarrageStartedBeforeMeasureShowsComments() {
        // A BulletLayout with at most two children and rows worked out automatically, given three
        // comments.
        BulletLayout layout = new BulletLayout(device.app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bulletMaxChildren, "2").addAttribute(R.attr.bulletAutoRows, "true").build());
        for (String text : new String[]{"一", "二", "三"}) {
            Comment comment = new Comment();
            comment.content = text;
            layout.addComment(comment);
        }
        // It is started before any measure, then measured 480 px wide but only 10 px tall, lower
        // than one row. The second child must still be visible 1.5 s later.
        layout.start();
        device.run(100);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        device.run(1500);
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
    }

    /** J9: a tap on a bullet whose comment has no user selects it for a reply. */
    @Test
    public void bulletWithoutUserIsRepliedTo() throws Exception {
        open(1);
        device.click("btn_barrage_switch");
        assertTrue(device.waitFor(() -> bullet("楼上都是托") != null, 30000));
        BulletItemView b = bullet("楼上都是托");
        // With no user, the hint becomes "回复:" with an empty name, but the bullet is still
        // selected.
        b.comment.user = null;
        touch(b);
        assertTrue(b.isSelected());
        assertEquals("回复:", hint());
    }
}
